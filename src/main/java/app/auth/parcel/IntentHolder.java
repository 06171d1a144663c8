/*
 * Sends a PendingIntent together with a NamedBundle as safe-parcel fields 1 and 2, and kind 5 of
 * SwitchParcelCreator reads both back, the nested one through its own creator.
 */
package app.auth.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A PendingIntent (field 1) with a nested NamedBundle (field 2). */
public final class IntentHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new SwitchParcelCreator(5);

    public final PendingIntent intent;
    public final NamedBundle named;

    public IntentHolder(PendingIntent intent, NamedBundle named) {
        this.intent = intent;
        this.named = named;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // flags is passed on to the nested writers, so both nested values see the same write flags
        // as the outer object.
        SafeParcelWriter.writeParcelable(dest, 1, intent, flags, false);
        // The NamedBundle is written as a nested safe-parcel object inside field 2, with its own
        // header and size; if it is null, the field is left out because writeNull is false.
        SafeParcelWriter.writeParcelable(dest, 2, named, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
