// Stand-in for the credentials library's renamed helper that fills the hidden activity's launch intent.
package P0;

import android.content.Intent;
import android.os.ResultReceiver;

public final class c_2 {
    public static void a(ResultReceiver receiver, Intent intent, String typeTag) {
        intent.putExtra("TYPE", typeTag);
        intent.putExtra("ACTIVITY_REQUEST_CODE", 1);
        intent.putExtra("RESULT_RECEIVER", receiver);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
}
