/*
 * Connects a reCAPTCHA token request to a TaskCompletionSource that completes with an
 * AttestationResult. On success, tokenType decides whether the string token goes into the
 * enterprise slot or the v2 slot. On failure, the error is logged; only errors whose code ends in
 * UNAUTHORIZED_DOMAIN fail the task, and every other error completes it with an all-null result so
 * the caller proceeds.
 */
package firebase.auth.attestation;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuthException;

public final class RecaptchaTokenListener implements OnSuccessListener, OnFailureListener {
    public final TaskCompletionSource completionSource;
    // 0 delivers a reCAPTCHA Enterprise token, any other value a reCAPTCHA v2 token
    public final int tokenType;

    public RecaptchaTokenListener(int tokenType, TaskCompletionSource taskCompletionSource) {
        this.tokenType = tokenType;
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Log.e("l", "Failed to get reCAPTCHA token with error [" + exc.getMessage() + "]- calling backend without app verification");
        if (exc instanceof FirebaseAuthException) {
            String code = ((FirebaseAuthException) exc).a;
            // FirebaseAuthException codes ending in UNAUTHORIZED_DOMAIN propagate to the task. Any
            // other exception type, or any other code, falls through to the empty result.
            if (code.endsWith("UNAUTHORIZED_DOMAIN")) {
                this.completionSource.setException(exc);
                return;
            }
        }
        // An all-null result lets waiting code continue without app verification rather than fail.
        this.completionSource.setResult(new AttestationResult(null, null, null));
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.tokenType) {
            // For example, tokenType 0 with "abc" yields (null, null, "abc"), while tokenType 1
            // with "abc" yields ("abc", null, null).
            case 0:
                String enterpriseToken = (String) obj;
                AttestationResult enterpriseResult = new AttestationResult(null, null, enterpriseToken);
                this.completionSource.setResult(enterpriseResult);
                return;
            default:
                String v2Token = (String) obj;
                AttestationResult v2Result = new AttestationResult(v2Token, null, null);
                this.completionSource.setResult(v2Result);
                return;
        }
    }
}
