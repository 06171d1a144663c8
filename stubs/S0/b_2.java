// Stand-in for the credentials library's renamed sign-in-intent controller: context, result receiver, executor, callback.
package S0;

import android.content.Context;
import android.os.ResultReceiver;
import java.util.concurrent.Executor;

public class b_2 {
    public final Context e;
    public final ResultReceiver i;
    public final J0.c_2 h;
    private final Executor executor;

    public b_2(Context context, ResultReceiver receiver, Executor executor, J0.c_2 callback) {
        this.e = context;
        this.i = receiver;
        this.executor = executor;
        this.h = callback;
    }

    public Executor f() {
        return executor;
    }
}
