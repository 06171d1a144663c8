// Stand-in for the identity services' clear-token request (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** A client id (field 1) and the token id to clear (field 2). */
public final class ClearTokenRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClearTokenRequest> CREATOR = new SwitchParcelCreator(23);

    public final String clientId;
    public final String tokenId;

    public ClearTokenRequest(String clientId, String tokenId) {
        this.clientId = clientId;
        this.tokenId = tokenId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, clientId, false);
        SafeParcelWriter.writeString(dest, 2, tokenId, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
