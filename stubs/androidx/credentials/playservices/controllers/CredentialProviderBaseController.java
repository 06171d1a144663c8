// Stand-in for the credentials library's controller base: fills the hidden activity's launch intent.
package androidx.credentials.playservices.controllers;

import android.content.Intent;
import android.os.ResultReceiver;

public abstract class CredentialProviderBaseController {
    public static void generateHiddenActivityIntent(ResultReceiver resultReceiver, Intent hiddenIntent, String typeTag) {
        hiddenIntent.putExtra("TYPE", typeTag);
        hiddenIntent.putExtra("ACTIVITY_REQUEST_CODE", 1);
        hiddenIntent.putExtra("RESULT_RECEIVER", resultReceiver);
        hiddenIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
}
