/*
 * Sends one boolean through a Parcel in safe-parcel form, and kind 4 of SwitchParcelCreator reads
 * it back into a new FlagResult.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A result carrying one flag (field 1). */
public final class FlagResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagResult> CREATOR = new SwitchParcelCreator(4);

    public final boolean value;

    public FlagResult(boolean value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Unlike the object fields elsewhere, this field is never omitted, since a boolean has no
        // null.
        SafeParcelWriter.writeBoolean(dest, 1, value);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
