/*
 * Links a phone credential through the view model's repository and then publishes the outcome as
 * the view model's state.
 */
package app.login

import com.google.firebase.auth.PhoneAuthCredential
import timber.log.Timber

suspend fun linkPhoneCredentialAction(viewModel: LoginPhoneViewModel, credential: PhoneAuthCredential) {
    // The countdown is stopped before the suspending call, so it no longer runs while linking is
    // in progress.
    viewModel.countdownTimer.cancel()
    val success = viewModel.repository.linkPhoneCredential(credential)
    Timber.i(
        "LoginPhoneViewModel.linkPhoneCredential:${if (success) " Success" else " Failure"}"
    )
    // true becomes VerificationSuccess and false becomes FailureState with a fixed message, and
    // either value replaces any earlier state.
    viewModel.mutableState.value =
        if (success) {
            VerificationSuccess
        } else {
            FailureState("error linking credential")
        }
}
