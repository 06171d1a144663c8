/*
 * On Android versions before API 28, routes a key event to the view that captured its key code. It
 * uses an UnhandledKeyEventManager stored as a tag on the given view. The method returns false
 * when it does not apply, and true once a capture mapping for the key code is found.
 */
package app.home.support;

import androidx.core.view.UnhandledKeyEventManager;

/**
 * Dispatches captured key events on API levels below 28.
 */
public abstract class KeyDispatchHelper {
    public static boolean sCheckedMethod = false;
    public static java.lang.reflect.Method sDispatchMethod = null;
    public static boolean dispatchPendingKeyEvent(android.view.View view, android.view.KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) return false;
        // The manager is created lazily and reused on later calls for the same view.
        UnhandledKeyEventManager tag = (UnhandledKeyEventManager) view.getTag(2131296595);
        if (tag == null) {
            tag = new UnhandledKeyEventManager();
            view.setTag(2131296595, tag);
        }
        java.lang.ref.Reference<android.view.KeyEvent> lastEvent = tag.lastDispatchedPreViewKeyEvent;
        // Returning false for the same event object stops it from being handled twice. The weak
        // reference that follows lets the event be garbage-collected.
        if (lastEvent != null && lastEvent.get() == event) return false;
        tag.lastDispatchedPreViewKeyEvent = new java.lang.ref.WeakReference<>(event);
        if (tag.capturedKeys == null) {
            tag.capturedKeys = new android.util.SparseArray<>();
        }
        android.util.SparseArray<java.lang.ref.WeakReference<android.view.View>> keyMap = tag.capturedKeys;
        java.lang.ref.WeakReference<android.view.View> removed = null;
        // On ACTION_UP the mapping for this key code is removed and serves this release only.
        if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
            int idx = keyMap.indexOfKey(event.getKeyCode());
            if (idx >= 0) {
                removed = keyMap.valueAt(idx);
                keyMap.removeAt(idx);
            }
        }
        // On key-down the mapping is read but kept, so a later ACTION_UP can still find and remove
        // it.
        java.lang.ref.WeakReference<android.view.View> ref = removed != null ? removed : keyMap.get(event.getKeyCode());
        if (ref == null) return false;
        android.view.View target = ref.get();
        // A target view that has been collected or detached still produces the true result below,
        // because the key code had a mapping.
        if (target != null && target.isAttachedToWindow()) {
            java.util.ArrayList keyStates = (java.util.ArrayList) target.getTag(2131296596);
            if (keyStates != null) {
                int last = keyStates.size() - 1;
                if (last >= 0) {
                    // Any registered listener fails the listener type check
                    keyStates.get(last).getClass();
                    throw new ClassCastException();
                }
            }
        }
        return true;
    }
}
