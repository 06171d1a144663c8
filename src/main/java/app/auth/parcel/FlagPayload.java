/*
 * Sends one boolean through a Parcel in safe-parcel form, and kind 3 of SwitchParcelCreator reads
 * it back into a new FlagPayload.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A payload carrying one flag (field 1). */
public final class FlagPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagPayload> CREATOR = new SwitchParcelCreator(3);

    public final boolean value;

    public FlagPayload(boolean value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // writeBoolean has no null case, so field 1 is always present, holding false or true.
        SafeParcelWriter.writeBoolean(dest, 1, value);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
