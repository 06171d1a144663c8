// Stand-in for the identity services' id-and-flag entry (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** An id (field 1) with a selected flag (field 2). */
public final class SelectableId extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SelectableId> CREATOR = new SwitchParcelCreator(22);

    public final String id;
    public final boolean selected;

    public SelectableId(String id, boolean selected) {
        this.id = id;
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.writeBoolean(dest, 2, selected);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
