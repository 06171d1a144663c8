/*
 * Sends a field-less object in safe-parcel form, and the SwitchParcelCreator of kind 14 reads it
 * back.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A record with no fields: only the object header is written. */
public final class EmptyRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyRecord> CREATOR = new SwitchParcelCreator(14);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the header and its size patch is still needed, because reading fails on a parcel
        // with no object header.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
