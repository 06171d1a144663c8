// Stand-in for the sign-in library's check of the apps that may run the Facebook provider flow.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.FirebaseApp;

public class FacebookSignInCheck {
    private static final Set<FirebaseApp> ALLOWED = ConcurrentHashMap.newKeySet();

    public static void allow(FirebaseApp app) {
        ALLOWED.add(app);
    }

    public static boolean isSupported(FirebaseApp app) {
        return ALLOWED.contains(app);
    }
}
