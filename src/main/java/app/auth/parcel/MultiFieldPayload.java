/*
 * Sends six values, four strings and two Bundles, as safe-parcel fields 1 to 6, and kind 7 of
 * SwitchParcelCreator reads them back. The tests also carry a list of these inside
 * GetCredentialRequest.
 */
package app.auth.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** One credential option: type, two data bundles, redacted id, display name, id (fields 1-6). */
public final class MultiFieldPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFieldPayload> CREATOR = new SwitchParcelCreator(7);

    public final String type;
    public final Bundle credentialData;
    public final Bundle candidateData;
    public final String redactedId;
    public final String displayName;
    public final String id;

    /**
     * The fields keep the given references, and null is accepted for each of them.
     */
    public MultiFieldPayload(String type, Bundle credentialData, Bundle candidateData,
            String redactedId, String displayName, String id) {
        this.type = type;
        this.credentialData = credentialData;
        this.candidateData = candidateData;
        this.redactedId = redactedId;
        this.displayName = displayName;
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Each write passes writeNull false, so a null field is left out. On reading, type,
        // displayName and id then come back as empty strings, and the other fields come back as
        // null.
        SafeParcelWriter.writeString(dest, 1, type, false);
        SafeParcelWriter.writeBundle(dest, 2, credentialData, false);
        // credentialData and candidateData may be the same Bundle, and each is written in full as
        // its own field.
        SafeParcelWriter.writeBundle(dest, 3, candidateData, false);
        SafeParcelWriter.writeString(dest, 4, redactedId, false);
        SafeParcelWriter.writeString(dest, 5, displayName, false);
        SafeParcelWriter.writeString(dest, 6, id, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
