// Stand-in for the runtime's renamed mutable set of values (equals/hashCode based).
package d0;

import java.util.HashSet;

public final class t_2 {
    private final HashSet<Object> items = new HashSet<>();

    public boolean a(Object element) {
        return items.add(element);
    }

    public boolean j(Object element) {
        return items.remove(element);
    }

    public boolean g() {
        return items.isEmpty();
    }
}
