// Stand-in for the sign-in service's provider request builder: the provider id and the sign-in service it is for.
package auth;

import com.google.firebase.auth.FirebaseAuth;

public class ProviderBuilder {
    public final String providerId;
    public final FirebaseAuth auth;

    public ProviderBuilder(String providerId, FirebaseAuth auth) {
        this.providerId = providerId;
        this.auth = auth;
    }
}
