// Stand-in for a library's renamed holder of registered jobs, guarded by its lock.
package w;

import java.util.ArrayList;
import java.util.List;

public final class U0 {
    public final Object k = new Object();
    public final List<W4.s0_2> w_3 = new ArrayList<>();
}
