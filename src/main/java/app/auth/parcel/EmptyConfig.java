/*
 * Sends a field-less object in safe-parcel form, and the SwitchParcelCreator of kind 17 reads it
 * back.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A config with no fields: only the object header is written. */
public final class EmptyConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyConfig> CREATOR = new SwitchParcelCreator(17);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header is still needed, because reading rejects a parcel that does not begin with an
        // object header.
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
