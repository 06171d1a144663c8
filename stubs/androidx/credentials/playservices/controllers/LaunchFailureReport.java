// Stand-in for the credentials library's task that reports a sign-in UI that could not be launched.
package androidx.credentials.playservices.controllers;

import androidx.credentials.exceptions.GetCredentialUnknownException;

public final class LaunchFailureReport implements Runnable {
    private final CredentialProviderController controller;

    // Kinds 10 (begin sign-in) and 11 (sign-in intent) report the same way.
    public LaunchFailureReport(CredentialProviderController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.callback.onError(new GetCredentialUnknownException("Failed to launch the selector UI."));
    }
}
