/*
 * Logs a failed Apple sign-in Task and forwards its exception to the callback as FailureState.
 */
package app.auth

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

// Failure handler shared by the Apple login steps; kind tells which step failed
class AuthFailureListener(
    val callback: (AuthResult) -> Unit,
    val kind: Int,
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Both branches send the same FailureState; kind 0 (the pending-result path) and any other
        // value differ only in the logged message.
        when (kind) {
            0 -> {
                Timber.e(exception, "FirebaseAuthWrapper.initAppleLogin: ")
                callback(FailureState(exception))
            }

            else -> {
                Timber.e(exception, "FirebaseAuthWrapper.initAppleLogin: onStartActivityForSignInWithProvider")
                callback(FailureState(exception))
            }
        }
    }
}
