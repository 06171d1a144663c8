/*
 * Sends a name and its Bundle as safe-parcel fields 1 and 2, read back by kind 6 of
 * SwitchParcelCreator. IntentHolder also nests it as an object field.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A name (field 1) with its Bundle (field 2). */
public final class NamedBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedBundle> CREATOR = new SwitchParcelCreator(6);

    public final String name;
    public final Bundle data;

    public NamedBundle(String name, Bundle data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // With writeNull false, a null name or a null data drops only that field; the other field
        // is still written.
        SafeParcelWriter.writeString(dest, 1, name, false);
        SafeParcelWriter.writeBundle(dest, 2, data, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
