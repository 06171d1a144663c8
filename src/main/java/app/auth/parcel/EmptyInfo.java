package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An info object with no fields: only the object header is written. */
public final class EmptyInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyInfo> CREATOR = new SwitchParcelCreator(16);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
