// Stand-in for the identity services' authorization request (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

import java.util.List;

/** An authorization request; fields 1 to 11 in constructor order. */
public final class AuthorizationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthorizationRequest> CREATOR =
            new SwitchParcelCreator(18);

    public final List<Scope> scopeList;
    public final String serverClientId;
    public final boolean offlineAccess;
    public final boolean idToken;
    public final Account account;
    public final String hostedDomain;
    public final String pageConsentState;
    public final boolean serverAuthCode;
    public final Bundle additionalParams;
    public final boolean forceCodeForRefreshToken;
    public final int callingUid;

    /**
     * This stub has a public constructor and public fields. The library builds this request
     * through AuthorizationRequest.builder() and reads it through getters. The library class also
     * overrides equals and hashCode, which this stub leaves to object identity.
     */
    public AuthorizationRequest(List<Scope> scopeList, String serverClientId, boolean offlineAccess,
            boolean idToken, Account account, String hostedDomain, String pageConsentState,
            boolean serverAuthCode, Bundle additionalParams, boolean forceCodeForRefreshToken,
            int callingUid) {
        this.scopeList = scopeList;
        this.serverClientId = serverClientId;
        this.offlineAccess = offlineAccess;
        this.idToken = idToken;
        this.account = account;
        this.hostedDomain = hostedDomain;
        this.pageConsentState = pageConsentState;
        this.serverAuthCode = serverAuthCode;
        this.additionalParams = additionalParams;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.callingUid = callingUid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, scopeList, false);
        SafeParcelWriter.writeString(dest, 2, serverClientId, false);
        SafeParcelWriter.writeBoolean(dest, 3, offlineAccess);
        SafeParcelWriter.writeBoolean(dest, 4, idToken);
        SafeParcelWriter.writeParcelable(dest, 5, account, flags, false);
        SafeParcelWriter.writeString(dest, 6, hostedDomain, false);
        SafeParcelWriter.writeString(dest, 7, pageConsentState, false);
        SafeParcelWriter.writeBoolean(dest, 8, serverAuthCode);
        SafeParcelWriter.writeBundle(dest, 9, additionalParams, false);
        SafeParcelWriter.writeBoolean(dest, 10, forceCodeForRefreshToken);
        SafeParcelWriter.writeInt(dest, 11, callingUid);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
