/*
 * Sends one PendingIntent as safe-parcel field 1, and kind 12 of SwitchParcelCreator reads it back
 * into a new IntentWrapper.
 */
package app.auth.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A wrapper around one PendingIntent (field 1). */
public final class IntentWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentWrapper> CREATOR = new SwitchParcelCreator(12);

    public final PendingIntent intent;

    public IntentWrapper(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Because writeNull is false, a null intent leaves field 1 out; the write flags go on to
        // the PendingIntent's own writer.
        SafeParcelWriter.writeParcelable(dest, 1, intent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
