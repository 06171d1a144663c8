// Stand-in for the credentials library's invisible activity that runs a sign-in flow's pending intent.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;

public class HiddenActivity extends Activity {
}
