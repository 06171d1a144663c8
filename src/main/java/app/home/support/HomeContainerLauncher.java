package app.home.support;

import android.util.Log;

import channel.ResultListener;

/**
 * Launches the home container screen.
 */
public abstract class HomeContainerLauncher {

    private static final java.lang.String TAG = "HomeWidget";

    private static final java.lang.String CHANNEL_NAME = "sme_aiot/home_container";

    public static void startHomeContainer(android.content.Context context) {
        // An existing "home_container" entry makes this a no-op, so repeated calls build no second
        // container.
        Z3.c_2 existing = (Z3.c_2) Z3.j_2.a().a.get("home_container");
        if (existing != null) {
            // Container already cached, skip
            return;
        }
        try {
            android.content.Context applicationContext = context.getApplicationContext();
            d4.c_2 runtime = (d4.c_2) d2.m_2.A().b;
            runtime.d(applicationContext);
            runtime.a(applicationContext, null);
            Z3.c_2 container = new Z3.c_2(applicationContext);
            a4.b_2 engine = container.c;
            ((d2.i_2) container.i.b).r("setInitialRoute", "/container", null);
            engine.a(new a4.a_2((String) runtime.e.c, "homeContainerMain"), null);
            new d2.i_2(engine.e, CHANNEL_NAME).y(new ResultListener(applicationContext));
            // Cached only after every step succeeds, so a failure leaves no entry and a later call
            // tries again.
            Z3.j_2.a().a.put("home_container", container);
        } catch (java.lang.Exception e) {
            // Failures are logged and swallowed; the caller gets no indication.
            Log.w(TAG, "container screen not started", e);
        }
    }
}
