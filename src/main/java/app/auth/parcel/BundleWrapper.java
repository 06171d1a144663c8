/*
 * Sends one Bundle through a Parcel in safe-parcel form: writeToParcel writes it, and the
 * SwitchParcelCreator of kind 11 reads it back.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A wrapper around one Bundle (field 1). */
public final class BundleWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new SwitchParcelCreator(11);

    public final Bundle data;

    public BundleWrapper(Bundle data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Because writeNull is false, a null data leaves field 1 out, so only the header and its
        // size remain.
        SafeParcelWriter.writeBundle(dest, 1, data, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
