// Stand-in for a library's registry of entries.
package s;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public final List<g_2> a = new ArrayList<>();

    public boolean b(g_2 entry) {
        return a.remove(entry);
    }
}
