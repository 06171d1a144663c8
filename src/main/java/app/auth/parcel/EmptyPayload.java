/*
 * Sends a field-less object in safe-parcel form, and the SwitchParcelCreator of kind 1 reads it
 * back.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A payload with no fields: only the object header is written. */
public final class EmptyPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyPayload> CREATOR = new SwitchParcelCreator(1);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header must be present even here, because reading rejects a parcel that starts
        // without an object header.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
