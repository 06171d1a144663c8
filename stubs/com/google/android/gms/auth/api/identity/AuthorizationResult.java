// Stand-in for the identity services' authorization result (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

import java.util.List;

/** An authorization result; fields 1 to 7 in constructor order. */
public final class AuthorizationResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthorizationResult> CREATOR = new SwitchParcelCreator(19);

    public final String serverAuthCode;
    public final String idToken;
    /**
     * A single String in this stub, whereas the identity services' class holds its granted scopes
     * as a List of String.
     */
    public final String grantedScopes;
    public final List<String> allowedDevices;
    public final GoogleSignInAccount signInAccount;
    public final PendingIntent intent;
    public final Bundle additionalParams;

    public AuthorizationResult(String serverAuthCode, String idToken, String grantedScopes,
            List<String> allowedDevices, GoogleSignInAccount signInAccount, PendingIntent intent,
            Bundle additionalParams) {
        this.serverAuthCode = serverAuthCode;
        this.idToken = idToken;
        this.grantedScopes = grantedScopes;
        this.allowedDevices = allowedDevices;
        this.signInAccount = signInAccount;
        this.intent = intent;
        this.additionalParams = additionalParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, serverAuthCode, false);
        SafeParcelWriter.writeString(dest, 2, idToken, false);
        SafeParcelWriter.writeString(dest, 3, grantedScopes, false);
        SafeParcelWriter.writeStringList(dest, 4, allowedDevices, false);
        SafeParcelWriter.writeParcelable(dest, 5, signInAccount, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, intent, flags, false);
        SafeParcelWriter.writeBundle(dest, 7, additionalParams, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
