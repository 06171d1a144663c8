// Stand-in for the identity services' account-switch options (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** An enabled flag (field 1) with a session id (field 2). */
public final class AccountSwitchOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountSwitchOptions> CREATOR = new SwitchParcelCreator(26);

    public final boolean enabled;
    public final String sessionId;

    public AccountSwitchOptions(boolean enabled, String sessionId) {
        this.enabled = enabled;
        this.sessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.writeString(dest, 2, sessionId, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
