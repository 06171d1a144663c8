// Stand-in for the credentials library's callback task: hands a response to the request callback.
package androidx.credentials.playservices.controllers;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

public final class ResponseDelivery implements Runnable {
    private final CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback;
    private final GetCredentialResponse response;

    // Only kind 0 (deliver the response) is used here.
    public ResponseDelivery(CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback,
            GetCredentialResponse response, int kind) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onResult(response);
    }
}
