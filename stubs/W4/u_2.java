// Stand-in for the coroutines library's renamed completable deferred (a kotlinx CompletableDeferred).
package W4;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class u_2 extends s0_2 implements t_2, I_2 {
    private final CompletableDeferred<Object> deferred;

    public u_2() {
        this(CompletableDeferredKt.CompletableDeferred(null));
    }

    private u_2(CompletableDeferred<Object> deferred) {
        super(deferred);
        this.deferred = deferred;
    }

    public boolean U(Throwable t) {
        return deferred.completeExceptionally(t);
    }

    public boolean G(Object value) {
        return deferred.complete(value);
    }

    @Override
    public Object getCompleted() {
        return deferred.getCompleted();
    }
}
