// Stand-in for the core library's per-view state for unhandled key events (ViewCompat's UnhandledKeyEventManager).
package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class UnhandledKeyEventManager {
    /** Key code to the view that captured the key. */
    public SparseArray<WeakReference<View>> capturedKeys;
    /** The last event dispatched. */
    public WeakReference<KeyEvent> lastDispatchedPreViewKeyEvent;
}
