// Stand-in for the credentials library's sign-in controller: context, result receiver, executor, callback.
package androidx.credentials.playservices.controllers;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executor;

/**
 * Has none of the library's abstract request-conversion and invoke methods; it only holds these
 * four values.
 */
public abstract class CredentialProviderController extends CredentialProviderBaseController {
    public final Context context;
    public final ResultReceiver resultReceiver;
    public final CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback;
    private final Executor executor;

    protected CredentialProviderController(Context context, ResultReceiver resultReceiver, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        this.context = context;
        this.resultReceiver = resultReceiver;
        this.executor = executor;
        this.callback = callback;
    }

    public Executor getExecutor() {
        return executor;
    }
}
