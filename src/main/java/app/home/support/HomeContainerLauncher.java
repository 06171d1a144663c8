/*
 * Starts a Flutter engine that runs the "homeContainerMain" entrypoint at route "/container",
 * attaches a method channel handled by a ResultListener, and caches the engine under
 * "home_container". The cache entry is written only after every step succeeds. A failed start
 * therefore leaves nothing cached, and the next call tries again.
 */
package app.home.support;

import android.util.Log;

import channel.MethodChannel;
import channel.ResultListener;
import engine.DartExecutor;
import engine.FlutterEngine;
import engine.FlutterEngineCache;
import engine.FlutterLoader;

/**
 * Launches the home container screen.
 */
public abstract class HomeContainerLauncher {

    private static final String TAG = "HomeWidget";

    private static final String CHANNEL_NAME = "sme_aiot/home_container";

    public static void startHomeContainer(android.content.Context context) {
        // A cached engine means an earlier call completed, so repeated calls return at once.
        FlutterEngine existing = FlutterEngineCache.getInstance().getEngines().get("home_container");
        if (existing != null) {
            // Container already cached, skip
            return;
        }
        try {
            // The engine is built on the application context, so the cached engine does not hold
            // the caller's context.
            android.content.Context applicationContext = context.getApplicationContext();
            FlutterLoader runtime = FlutterLoader.getInstance();
            // Loader initialization must finish before the engine is built and before
            // findAppBundlePath is read.
            runtime.startInitialization(applicationContext);
            runtime.ensureInitializationComplete(applicationContext, null);
            FlutterEngine container = new FlutterEngine(applicationContext);
            DartExecutor dartExecutor = container.getDartExecutor();
            // The initial route is set before the entrypoint runs, so the Dart side starts on it.
            container.getNavigationChannel().setInitialRoute("/container");
            dartExecutor.executeDartEntrypoint(runtime.findAppBundlePath(), "homeContainerMain");
            new MethodChannel(dartExecutor.getBinaryMessenger(), CHANNEL_NAME).setMethodCallHandler(new ResultListener(applicationContext));
            FlutterEngineCache.getInstance().getEngines().put("home_container", container);
        } catch (Exception e) {
            Log.w(TAG, "container screen not started", e);
        }
    }
}
