/*
 * Sends one boolean through a Parcel in safe-parcel form, and kind 0 of SwitchParcelCreator reads
 * it back into a new FlagRequest.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A request carrying one flag (field 1). */
public final class FlagRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagRequest> CREATOR = new SwitchParcelCreator(0);

    public final boolean value;

    public FlagRequest(boolean value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // A boolean cannot be null, so field 1 is written on every call, false included.
        SafeParcelWriter.writeBoolean(dest, 1, value);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
