// Stand-in for the identity credentials service's get-credential request (a safe parcelable).
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.MultiFieldPayload;
import app.auth.parcel.SwitchParcelCreator;

import java.util.List;

/** Credential options, extras, credential data and the result's receiver (fields 1 to 4). */
public final class GetCredentialRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetCredentialRequest> CREATOR =
            new SwitchParcelCreator(10);

    public final List<MultiFieldPayload> options;
    public final Bundle extras;
    public final String credentialData;
    public final ResultReceiver receiver;

    public GetCredentialRequest(List<MultiFieldPayload> options, Bundle extras,
            String credentialData, ResultReceiver receiver) {
        this.options = options;
        this.extras = extras;
        this.credentialData = credentialData;
        this.receiver = receiver;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, options, false);
        SafeParcelWriter.writeBundle(dest, 2, extras, false);
        SafeParcelWriter.writeString(dest, 3, credentialData, false);
        SafeParcelWriter.writeParcelable(dest, 4, receiver, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
