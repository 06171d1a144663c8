// Stand-in for the coroutines library's Handler-backed dispatcher, which the library keeps internal.
package kotlinx.coroutines.android;

import android.os.Handler;

public final class HandlerContext {
    public final Handler handler;

    public HandlerContext(Handler handler) {
        this.handler = handler;
    }
}
