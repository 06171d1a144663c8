// Stand-in for the identity services' begin-sign-in result (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** The result of starting sign-in: the flow's PendingIntent (field 1). */
public final class BeginSignInResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BeginSignInResult> CREATOR = new SwitchParcelCreator(21);

    public final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        // Stores a null PendingIntent as given; the identity services' class rejects null here
        // with a null check.
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, pendingIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
