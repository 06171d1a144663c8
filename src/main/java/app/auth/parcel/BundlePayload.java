/*
 * Sends one Bundle through a Parcel in safe-parcel form: writeToParcel writes it, and the
 * SwitchParcelCreator of kind 8 reads it back.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A payload holding one Bundle (field 1). */
public final class BundlePayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundlePayload> CREATOR = new SwitchParcelCreator(8);

    public final Bundle data;

    public BundlePayload(Bundle data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Because writeNull is false, a null data writes nothing, so field 1 is simply absent from
        // the parcel.
        SafeParcelWriter.writeBundle(dest, 1, data, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
