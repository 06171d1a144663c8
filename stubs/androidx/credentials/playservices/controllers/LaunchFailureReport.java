// Stand-in for the credentials library's task that reports a sign-in UI that could not be launched.
package androidx.credentials.playservices.controllers;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;

public final class LaunchFailureReport implements Runnable {
    private final Object controller;
    private final int kind;

    public LaunchFailureReport(Object controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        GetCredentialUnknownException error = new GetCredentialUnknownException("Failed to launch the selector UI.");
        if (kind == 10) {
            ((CredentialProviderBeginSignInController) controller).callback.onError(error);
        } else {
            ((CredentialProviderGetSignInIntentController) controller).callback.onError(error);
        }
    }
}
