// Stand-in for the renamed app handle: the apps registered by name, each with its two settings and background listeners.
package t3;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
    private static final Map<String, g_2> APPS = new ConcurrentHashMap<>();

    /** Automatic resource management. */
    public final AtomicBoolean e = new AtomicBoolean();
    private final String name;
    private final AtomicBoolean deleted = new AtomicBoolean();
    private final List<BackgroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean dataCollectionEnabled = true;

    private g_2(String name) {
        this.name = name;
    }

    /** What the host does when it starts an app: registers it under name and lets the detector follow the app's screens. */
    public static g_2 register(Context context, String name) {
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        g_2 app = new g_2(name);
        APPS.put(name, app);
        return app;
    }

    public static g_2 e(String name) {
        g_2 app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("App " + name + " does not exist");
        }
        return app;
    }

    public void a() {
        if (deleted.get()) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public void delete() {
        deleted.set(true);
        APPS.remove(name, this);
    }

    public void addBackgroundStateChangeListener(BackgroundStateChangeListener listener) {
        listeners.add(listener);
    }

    public void j(boolean background) {
        for (BackgroundStateChangeListener listener : listeners) {
            listener.onBackgroundStateChanged(background);
        }
    }

    public void k(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
