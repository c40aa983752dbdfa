/*
 * Sign-in result that groups an IdP response, a provider credential derived from it and its
 * attestation data. The result is parcelled as fields 1 to 3 and read back by the default branch
 * of ParcelCreator.
 */
package firebase.auth.attestation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.I_2;

import authdata.AttestationData;
import parcels.AuthParcelable;
import serialization.ParcelWriter;

import java.util.List;

public final class SignInResponse implements AuthParcelable {

    /**
     * Type 6 has no case of its own in ParcelCreator, so it reaches the default branch, which
     * builds a SignInResponse.
     */
    public static final Parcelable.Creator<SignInResponse> CREATOR = new ParcelCreator(6);

    public IdpResponse response;

    public ProviderCredential credential;

    public AttestationData attestation;

    /**
     * Used by ParcelCreator, which assigns the three fields directly.
     */
    public SignInResponse() {
    }


    public SignInResponse(IdpResponse idpResponse) {
        I_2.i(idpResponse);
        this.response = idpResponse;

        // providerInfos must be non-null, or list.size() throws.
        List list = idpResponse.providerInfos;
        this.credential = null;
        // the last provider entry carrying a token wins
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(((ProviderInfo) list.get(i)).idToken)) {
                // For entries [A with token, B empty, C with token], the credential is built from
                // C's provider id and token.
                this.credential = new ProviderCredential(((ProviderInfo) list.get(i)).providerId, ((ProviderInfo) list.get(i)).idToken, idpResponse.verified);
            }
        }
        // Covers an empty list, or one with no non-empty token, by building a credential that
        // carries only the verified flag.
        if (this.credential == null) {
            this.credential = new ProviderCredential(idpResponse.verified);
        }
        this.attestation = idpResponse.attestation;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        // The field ids 1 to 3 must match the cases that ParcelCreator's default branch reads.
        ParcelWriter.writeParcelable(parcel, 1, this.response, i, false);
        ParcelWriter.writeParcelable(parcel, 2, this.credential, i, false);
        ParcelWriter.writeParcelable(parcel, 3, this.attestation, i, false);
        ParcelWriter.finishObjectHeader(header, parcel);
    }
}
