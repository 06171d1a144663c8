// Stand-in for the identity services' sign-in screen options (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

import java.util.List;

/** Sign-in screen texts, spinner, style and accounts; fields 1 to 7 in constructor order. */
public final class SignInScreenOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInScreenOptions> CREATOR = new SwitchParcelCreator(24);

    public final String title;
    public final String signInButtonText;
    public final String signOutButtonText;
    public final String onSeeMoreClickStr;
    public final boolean showSpinner;
    public final int style;
    public final List<SelectableId> accounts;

    public SignInScreenOptions(String title, String signInButtonText, String signOutButtonText,
            String onSeeMoreClickStr, boolean showSpinner, int style, List<SelectableId> accounts) {
        this.title = title;
        this.signInButtonText = signInButtonText;
        this.signOutButtonText = signOutButtonText;
        this.onSeeMoreClickStr = onSeeMoreClickStr;
        this.showSpinner = showSpinner;
        this.style = style;
        this.accounts = accounts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, title, false);
        SafeParcelWriter.writeString(dest, 2, signInButtonText, false);
        SafeParcelWriter.writeString(dest, 3, signOutButtonText, false);
        SafeParcelWriter.writeString(dest, 4, onSeeMoreClickStr, false);
        SafeParcelWriter.writeBoolean(dest, 5, showSpinner);
        SafeParcelWriter.writeInt(dest, 6, style);
        SafeParcelWriter.writeTypedList(dest, 7, accounts, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
