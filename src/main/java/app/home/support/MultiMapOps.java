package app.home.support;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.RecomposeScopeImpl;

/**
 * Helpers for a map whose values are either a single element or a set of elements.
 */
public abstract class MultiMapOps {
    /**
     * A key holds one element until a second, distinct element arrives; after that it holds a
     * MutableScatterSet containing both.
     */
    public static final void addValue(MutableScatterMap map, Object key, RecomposeScopeImpl value) {
        Object newValue = value;
        int index = map.findInsertIndex(key);
        boolean notPresent = index < 0;
        Object existing = notPresent ? null : map.values[index];
        if (existing != null) {
            if (existing instanceof MutableScatterSet) {
                ((MutableScatterSet) existing).add(value);
                newValue = existing;
            } else if (existing != value) {
                MutableScatterSet set = new MutableScatterSet();
                set.add(existing);
                set.add(value);
                newValue = set;
            } else {
                newValue = existing;
            }
        }
        if (notPresent) {
            // A negative index encodes the insertion slot
            int insertIndex = ~index;
            map.keys[insertIndex] = key;
            map.values[insertIndex] = newValue;
            return;
        }
        map.values[index] = newValue;
    }

    public static final boolean removeValue(MutableScatterMap map, Object key, Object value) {
        Object prev = map.get(key);
        if (prev == null) {
            return false;
        }
        if (prev instanceof MutableScatterSet) {
            MutableScatterSet set = (MutableScatterSet) prev;
            boolean removed = set.remove(value);
            // The key is dropped only when the element was removed and the set is then empty.
            if (removed && set.isEmpty()) {
                map.remove(key);
            }
            return removed;
        }
        else if (prev.equals(value)) {
            map.remove(key);
            return true;
        }
        else {
            return false;
        }
    }
}
