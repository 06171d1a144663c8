// Stand-in for the identity services' token request options (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

import java.util.List;

/** Token request options; fields 1 to 9 in constructor order. */
public final class TokenRequestOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenRequestOptions> CREATOR = new SwitchParcelCreator(25);

    public final boolean enabled;
    public final String sessionId;
    public final String startingAccountId;
    public final boolean seedAccountsRequired;
    public final String signInButtonText;
    public final List<String> disallowedAccountIds;
    public final boolean rememberPreferredAccount;
    public final List<SelectableId> permittedDomains;
    public final String extraText;

    public TokenRequestOptions(boolean enabled, String sessionId, String startingAccountId,
            boolean seedAccountsRequired, String signInButtonText,
            List<String> disallowedAccountIds, boolean rememberPreferredAccount,
            List<SelectableId> permittedDomains, String extraText) {
        this.enabled = enabled;
        this.sessionId = sessionId;
        this.startingAccountId = startingAccountId;
        this.seedAccountsRequired = seedAccountsRequired;
        this.signInButtonText = signInButtonText;
        this.disallowedAccountIds = disallowedAccountIds;
        this.rememberPreferredAccount = rememberPreferredAccount;
        this.permittedDomains = permittedDomains;
        this.extraText = extraText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.writeString(dest, 2, sessionId, false);
        SafeParcelWriter.writeString(dest, 3, startingAccountId, false);
        SafeParcelWriter.writeBoolean(dest, 4, seedAccountsRequired);
        SafeParcelWriter.writeString(dest, 5, signInButtonText, false);
        SafeParcelWriter.writeStringList(dest, 6, disallowedAccountIds, false);
        SafeParcelWriter.writeBoolean(dest, 7, rememberPreferredAccount);
        SafeParcelWriter.writeTypedList(dest, 8, permittedDomains, false);
        SafeParcelWriter.writeString(dest, 9, extraText, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
