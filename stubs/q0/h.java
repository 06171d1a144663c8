// Stand-in for a library's renamed future completer (a concurrent-futures CallbackToFutureAdapter.Completer).
package q0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class h {
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public h(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public boolean a(Object value) {
        return completer.set(value);
    }

    public boolean b() {
        return completer.setCancelled();
    }

    public boolean c(Throwable t) {
        return completer.setException(t);
    }
}
