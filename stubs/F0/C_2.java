// Stand-in for the core library's renamed per-view state for unhandled key events.
package F0;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class C_2 {
    /** Views with unhandled-key listeners, process-wide. */
    public static final ArrayList<WeakReference<View>> d = new ArrayList<>();
    /** Views that have listeners. */
    public WeakHashMap<View, Boolean> a;
    /** Key code to the view that captured the key. */
    public SparseArray<WeakReference<View>> b;
    /** The last event dispatched. */
    public WeakReference<KeyEvent> c;
}
