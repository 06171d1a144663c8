// Stand-in for the identity services' begin-sign-in request (a safe parcelable).
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.parcel.SwitchParcelCreator;

/** A begin-sign-in request; fields 1 to 8 in constructor order. */
public final class BeginSignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BeginSignInRequest> CREATOR = new SwitchParcelCreator(20);

    public final SignInOptions options;
    public final TokenRequestOptions tokenRequest;
    public final String nonce;
    public final boolean parentalControlsEnabled;
    public final int childrenWithNoAccountCount;
    public final LoadingPaneOptions loadingPane;
    public final AccountSwitchOptions switchView;
    public final boolean accountSwitchingEnabled;

    /**
     * This stub has a public constructor and public fields. The library builds this request
     * through BeginSignInRequest.builder() and reads it through getters. The library class also
     * overrides equals and hashCode, which this stub leaves to object identity.
     */
    public BeginSignInRequest(SignInOptions options, TokenRequestOptions tokenRequest, String nonce, boolean parentalControlsEnabled,
            int childrenWithNoAccountCount, LoadingPaneOptions loadingPane, AccountSwitchOptions switchView,
            boolean accountSwitchingEnabled) {
        this.options = options;
        this.tokenRequest = tokenRequest;
        this.nonce = nonce;
        this.parentalControlsEnabled = parentalControlsEnabled;
        this.childrenWithNoAccountCount = childrenWithNoAccountCount;
        this.loadingPane = loadingPane;
        this.switchView = switchView;
        this.accountSwitchingEnabled = accountSwitchingEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, options, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, tokenRequest, flags, false);
        SafeParcelWriter.writeString(dest, 3, nonce, false);
        SafeParcelWriter.writeBoolean(dest, 4, parentalControlsEnabled);
        SafeParcelWriter.writeInt(dest, 5, childrenWithNoAccountCount);
        SafeParcelWriter.writeParcelable(dest, 6, loadingPane, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, switchView, flags, false);
        SafeParcelWriter.writeBoolean(dest, 8, accountSwitchingEnabled);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
