package app.home.support;

/**
 * Helpers for a map whose values are either a single element or a set of elements.
 */
public abstract class MultiMapOps {
    /**
     * A key holds one element until a second, distinct element arrives; after that it holds a
     * d0.t_2 containing both.
     */
    public static final void addValue(d0.s_2 map, Object key, f0.W_2 value) {
        Object newValue = value;
        int index = map.d(key);
        boolean notPresent = index < 0;
        Object existing = notPresent ? null : map.c[index];
        if (existing != null) {
            if (existing instanceof d0.t_2) {
                ((d0.t_2) existing).a(value);
                newValue = existing;
            } else if (existing != value) {
                d0.t_2 set = new d0.t_2();
                set.a(existing);
                set.a(value);
                newValue = set;
            } else {
                newValue = existing;
            }
        }
        if (notPresent) {
            // A negative index encodes the insertion slot
            int insertIndex = ~index;
            map.b[insertIndex] = key;
            map.c[insertIndex] = newValue;
            return;
        }
        map.c[index] = newValue;
    }

    public static final boolean removeValue(d0.s_2 map, Object key, Object value) {
        Object prev = map.e(key);
        if (prev == null) {
            return false;
        }
        if (prev instanceof d0.t_2) {
            d0.t_2 set = (d0.t_2) prev;
            boolean removed = set.j(value);
            // The key is dropped only when the element was removed and set.g() holds.
            if (removed && set.g()) {
                map.g(key);
            }
            return removed;
        }
        else if (prev.equals(value)) {
            map.g(key);
            return true;
        }
        else {
            return false;
        }
    }
}
