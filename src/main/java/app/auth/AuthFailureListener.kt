package app.auth

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

// Failure handler shared by the Apple login steps; kind tells which step failed
class AuthFailureListener(
    val callback: (AuthResult) -> Unit,
    val kind: Int,
) : OnFailureListener {

    override fun onFailure(p0: Exception) {
        // Kind 0 marks the first Apple login step; any other value is logged as the activity
        // sign-in step.
        when (kind) {
            0 -> {
                Timber.e(p0, "FirebaseAuthWrapper.initAppleLogin: ")
                // Both branches report the same FailureState; only the log message differs.
                callback(FailureState(p0))
            }

            else -> {
                Timber.e(p0, "FirebaseAuthWrapper.initAppleLogin: onStartActivityForSignInWithProvider")
                callback(FailureState(p0))
            }
        }
    }
}
