// Stand-in for the renamed sign-in library check: which apps may run the one provider flow it guards.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import t3.g_2;

public class a0_2 {
    private static final Set<g_2> ALLOWED = ConcurrentHashMap.newKeySet();

    public static void allow(g_2 app) {
        ALLOWED.add(app);
    }

    public static boolean c(g_2 app) {
        return ALLOWED.contains(app);
    }
}
