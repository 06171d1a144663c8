// Stand-in for the sign-in service of one app: its signed-in user, language code and ID tokens.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new ConcurrentHashMap<>();

    public final FirebaseApp app;
    /** The signed-in user, null when nobody is signed in. */
    public CurrentUser currentUser;
    private String languageCode;
    private GetTokenResult token;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** What a finished sign-in does: the user becomes the current one, with no token yet. */
    public synchronized void signIn(CurrentUser user) {
        currentUser = user;
        token = null;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /** The user's ID token: a new one when forceRefresh is set or none is held yet, the held one otherwise. */
    public synchronized Task<GetTokenResult> getIdToken(CurrentUser user, boolean forceRefresh) {
        if (user != currentUser) {
            return Tasks.forException(new FirebaseAuthException("user-mismatch", "The user is not signed in to this app."));
        }
        if (forceRefresh || token == null) {
            long now = System.currentTimeMillis();
            token = new GetTokenResult(UUID.randomUUID().toString(), now, now + 3_600_000L, Collections.singletonMap("sub", user.uid));
        }
        return Tasks.forResult(token);
    }
}
