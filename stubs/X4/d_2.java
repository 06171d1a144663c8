// Stand-in for a library's renamed Handler-backed dispatcher.
package X4;

import android.os.Handler;

public final class d_2 {
    public final Handler c;

    public d_2(Handler handler) {
        this.c = handler;
    }
}
