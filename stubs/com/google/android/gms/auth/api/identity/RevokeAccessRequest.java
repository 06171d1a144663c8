// Stand-in for the identity services' revoke-access request (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

import java.util.List;

/** Scopes (field 1), account (field 2) and id-token nonce state (field 3) to revoke. */
public final class RevokeAccessRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RevokeAccessRequest> CREATOR =
            new SwitchParcelCreator(29);

    public final List<Scope> scopes;
    public final Account account;
    public final String idTokenNonceState;

    public RevokeAccessRequest(List<Scope> scopes, Account account, String idTokenNonceState) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenNonceState = idTokenNonceState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, scopes, false);
        SafeParcelWriter.writeParcelable(dest, 2, account, flags, false);
        SafeParcelWriter.writeString(dest, 3, idTokenNonceState, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
