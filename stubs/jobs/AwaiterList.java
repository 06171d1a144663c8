// Stand-in for a library's holder of pending awaiters, guarded by its lock.
package jobs;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

public final class AwaiterList {
    public final Object lock = new Object();
    public final List<CompletableDeferred<Object>> awaiters = new ArrayList<>();
}
