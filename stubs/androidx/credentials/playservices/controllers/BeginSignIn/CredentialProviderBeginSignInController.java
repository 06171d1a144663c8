// Stand-in for the credentials library's begin-sign-in controller.
package androidx.credentials.playservices.controllers.BeginSignIn;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.CredentialProviderController;

import java.util.concurrent.Executor;

public class CredentialProviderBeginSignInController extends CredentialProviderController {
    /**
     * The library's controller is built from a context alone; this one also takes receiver,
     * executor and callback.
     */
    public CredentialProviderBeginSignInController(Context context, ResultReceiver resultReceiver, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        super(context, resultReceiver, executor, callback);
    }
}
