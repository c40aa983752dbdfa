/*
 * Callback that receives a token object together with its attestation response.
 */
package firebase.auth.attestation;

import com.google.android.gms.internal.firebase_auth_api.zzagw;

import authdata.AttestationResponse;

public interface AttestationCallback {
    void handle(zzagw token, AttestationResponse data);
}
