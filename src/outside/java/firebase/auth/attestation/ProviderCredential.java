/*
 * Parcelable credential made of a provider id, an ID token and a verified flag. The credential is
 * written with field ids 1 to 3 and read back through ParcelCreator type 5.
 */
package firebase.auth.attestation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.I_2;

import parcels.AuthParcelable;
import serialization.ParcelWriter;

public final class ProviderCredential implements AuthParcelable {
    /**
     * Type 5 selects the ProviderCredential branch of ParcelCreator, which reads fields 1 to 3
     * into the three-argument constructor.
     */
    public static final Parcelable.Creator<ProviderCredential> CREATOR = new ParcelCreator(5);

    public final boolean verified;

    public final String providerId;
    public final String idToken;

    /**
     * Fallback used by SignInResponse when no provider entry has a token; both strings stay null.
     */
    public ProviderCredential(boolean verified) {
        this.verified = verified;
        this.idToken = null;
        this.providerId = null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position goes to finishObjectHeader after all fields are written.
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.providerId, false);
        ParcelWriter.writeString(parcel, 2, this.idToken, false);
        // Field 3 gets a 4-byte header, followed by the flag as an int, 1 or 0.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.verified ? 1 : 0);
        ParcelWriter.finishObjectHeader(header, parcel);
    }

    public ProviderCredential(String providerId, String idToken, boolean verified) {
        I_2.f(providerId);
        I_2.f(idToken);
        this.providerId = providerId;
        this.idToken = idToken;
        NonEmptyChecks.check(idToken);
        this.verified = verified;
    }
}
