// Stand-in for the collection library's renamed array-backed map.
package d0;

import java.util.Arrays;
import java.util.Objects;

public final class s_2 {
    public Object[] b = new Object[4];
    public Object[] c = new Object[4];
    private int size;

    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(b[i], key)) return i;
        }
        return -1;
    }

    /** The key's slot, or ~slot of a newly reserved one that the caller fills. */
    public int d(Object key) {
        int i = indexOf(key);
        if (i >= 0) return i;
        if (size == b.length) {
            b = Arrays.copyOf(b, size * 2);
            c = Arrays.copyOf(c, size * 2);
        }
        return ~size++;
    }

    public Object e(Object key) {
        int i = indexOf(key);
        return i < 0 ? null : c[i];
    }

    public void g(Object key) {
        int i = indexOf(key);
        if (i < 0) return;
        size--;
        System.arraycopy(b, i + 1, b, i, size - i);
        System.arraycopy(c, i + 1, c, i, size - i);
        b[size] = null;
        c[size] = null;
    }
}
