// Stand-in for the sign-in services' signed-in account (a safe parcelable).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A signed-in account: id, email, display name and id token (fields 1 to 4). */
public final class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR =
            new Parcelable.Creator<GoogleSignInAccount>() {
                @Override
                public GoogleSignInAccount createFromParcel(Parcel p) {
                    int end = SafeParcelReader.validateObjectHeader(p);
                    String[] values = new String[4];
                    while (p.dataPosition() < end) {
                        int tag = SafeParcelReader.readHeader(p);
                        int field = SafeParcelReader.getFieldId(tag);
                        if (field >= 1 && field <= 4) {
                            values[field - 1] = SafeParcelReader.createString(p, tag);
                        } else {
                            SafeParcelReader.skipUnknownField(p, tag);
                        }
                    }
                    SafeParcelReader.ensureAtEnd(p, end);
                    return new GoogleSignInAccount(values[0], values[1], values[2], values[3]);
                }

                @Override
                public GoogleSignInAccount[] newArray(int size) {
                    return new GoogleSignInAccount[size];
                }
            };

    /**
     * The public GoogleSignInAccount carries more than these four strings, among them a photo URL,
     * a server auth code and the granted scopes; this stub writes and reads only these four.
     */
    public final String id;
    public final String email;
    public final String displayName;
    public final String idToken;

    public GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.writeString(dest, 2, email, false);
        SafeParcelWriter.writeString(dest, 3, displayName, false);
        SafeParcelWriter.writeString(dest, 4, idToken, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
