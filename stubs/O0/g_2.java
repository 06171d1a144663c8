// Stand-in for the credentials library's renamed cancellation check.
package O0;

import android.os.CancellationSignal;

public final class g_2 {
    public static boolean a(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
