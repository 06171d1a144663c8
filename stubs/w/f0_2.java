// Stand-in for a library's renamed holder of pending consumers, guarded by its lock.
package w;

import java.util.ArrayList;
import java.util.List;

public final class f0_2 {
    public final Object d = new Object();
    public final List<W4.t_2> f = new ArrayList<>();
}
