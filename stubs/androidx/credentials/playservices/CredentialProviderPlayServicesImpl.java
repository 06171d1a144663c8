// Stand-in for the credentials library's Play services provider: its check whether a request was cancelled.
package androidx.credentials.playservices;

import android.os.CancellationSignal;

public final class CredentialProviderPlayServicesImpl {
    public static boolean cancellationReviewer(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
