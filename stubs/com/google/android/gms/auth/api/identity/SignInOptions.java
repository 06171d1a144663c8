// Stand-in for the identity services' sign-in options (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** Whether to request automatically (field 1). */
public final class SignInOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInOptions> CREATOR = new SwitchParcelCreator(28);

    public final boolean autoRequest;

    public SignInOptions(boolean autoRequest) {
        this.autoRequest = autoRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, autoRequest);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
