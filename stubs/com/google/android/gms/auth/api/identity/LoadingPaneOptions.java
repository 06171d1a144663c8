// Stand-in for the identity services' loading-pane options (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** A reauth flag (field 1), the starting email bytes (field 2) and a replacement id (field 3). */
public final class LoadingPaneOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LoadingPaneOptions> CREATOR = new SwitchParcelCreator(27);

    public final boolean permitReauth;
    public final byte[] startingEmail;
    public final String replacementId;

    public LoadingPaneOptions(boolean permitReauth, byte[] startingEmail, String replacementId) {
        this.permitReauth = permitReauth;
        this.startingEmail = startingEmail;
        this.replacementId = replacementId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, permitReauth);
        SafeParcelWriter.writeByteArray(dest, 2, startingEmail, false);
        SafeParcelWriter.writeString(dest, 3, replacementId, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
