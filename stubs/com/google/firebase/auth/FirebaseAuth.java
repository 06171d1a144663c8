// Stand-in for the sign-in service of one app: its signed-in user, language code and ID tokens.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import t3.g_2;
import w3.o_2;

public class FirebaseAuth {
    private static final Map<g_2, FirebaseAuth> INSTANCES = new ConcurrentHashMap<>();

    public final g_2 a;
    /** The signed-in user, null when nobody is signed in. */
    public CurrentUser f;
    private String languageCode;
    private o_2 token;

    private FirebaseAuth(g_2 app) {
        a = app;
    }

    public static FirebaseAuth getInstance(g_2 app) {
        return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** What a finished sign-in does: the user becomes the current one, with no token yet. */
    public synchronized void signIn(CurrentUser user) {
        f = user;
        token = null;
    }

    public void f(String languageCode) {
        this.languageCode = languageCode;
    }

    /** The user's ID token: a new one when forceRefresh is set or none is held yet, the held one otherwise. */
    public synchronized Task<o_2> k(CurrentUser user, boolean forceRefresh) {
        if (user != f) {
            return Tasks.forException(new FirebaseAuthException("user-mismatch", "The user is not signed in to this app."));
        }
        if (forceRefresh || token == null) {
            long now = System.currentTimeMillis();
            token = new o_2(UUID.randomUUID().toString(), now, now + 3_600_000L, Collections.singletonMap("sub", user.uid));
        }
        return Tasks.forResult(token);
    }
}
