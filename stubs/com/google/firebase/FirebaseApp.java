// Stand-in for the sign-in service's app handle: the apps registered by name, each with its two settings and background listeners.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new ConcurrentHashMap<>();

    public final AtomicBoolean automaticResourceManagementEnabled = new AtomicBoolean();
    private final String name;
    private final AtomicBoolean deleted = new AtomicBoolean();
    private final List<BackgroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean dataCollectionEnabled = true;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /** What the host does when it starts an app: registers it under name and lets the detector follow the app's screens. */
    public static FirebaseApp register(Context context, String name) {
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        FirebaseApp app = new FirebaseApp(name);
        // A second app under a name already in use silently replaces the first here, whereas the
        // public FirebaseApp.initializeApp throws IllegalStateException for that name.
        APPS.put(name, app);
        return app;
    }

    public static FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("App " + name + " does not exist");
        }
        return app;
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public void delete() {
        deleted.set(true);
        APPS.remove(name, this);
    }

    /**
     * Only adds the listener. The public FirebaseApp first checks that the app is not deleted. It
     * also calls the listener at once with true when automatic resource management is on and the
     * app is already in the background.
     */
    public void addBackgroundStateChangeListener(BackgroundStateChangeListener listener) {
        listeners.add(listener);
    }

    public void notifyBackgroundStateChangeListeners(boolean background) {
        for (BackgroundStateChangeListener listener : listeners) {
            listener.onBackgroundStateChanged(background);
        }
    }

    public void setDataCollectionDefaultEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
