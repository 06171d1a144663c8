/*
 * Sends a field-less object in safe-parcel form, and the SwitchParcelCreator of kind 2 reads it
 * back.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A result with no fields: only the object header is written. */
public final class EmptyResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyResult> CREATOR = new SwitchParcelCreator(2);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header is written anyway, because reading throws on a parcel that lacks an object
        // header.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
