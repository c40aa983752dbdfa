/*
 * Connects the phone-auth verification callbacks to LoginPhoneViewModel by writing its
 * mutableState and its fields. onCodeSent stores the verification id and resend token and starts
 * the countdown. A completed verification launches linkPhoneCredentialAction, which cancels that
 * countdown and links the credential. Timeouts set CodeTimeoutState and failures set FailureState.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthMissingActivityForRecaptchaException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.launch
import timber.log.Timber

class PhoneVerificationCallbacks(
    val viewModel: LoginPhoneViewModel
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onVerificationFailed(e: FirebaseException) {
        Timber.e(e, "FirebaseAuthWrapper.onVerificationFailed: ")
        // These kinds are told apart, but every failure ends in the same state.
        when (e) {
            is FirebaseAuthInvalidCredentialsException -> {}
            is FirebaseTooManyRequestsException -> {}
            is FirebaseAuthMissingActivityForRecaptchaException -> {}
        }
        // The exception's message is used when present; a null message falls back to a fixed text.
        viewModel.mutableState.value = FailureState(e.message ?: "Error error")
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        Timber.d("FirebaseAuthWrapper.onVerificationCompleted: $credential")
        // The callback is not suspending, so linking runs in viewModelScope and is cancelled along
        // with the view model.
        viewModel.viewModelScope.launch {
            linkPhoneCredentialAction(viewModel, credential)
        }
    }

    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        super.onCodeAutoRetrievalTimeOut(verificationId)
        Timber.i("FirebaseAuthWrapper.onCodeAutoRetrievalTimeOut: $verificationId")
        viewModel.mutableState.value = CodeTimeoutState
    }

    /**
     * The id and token are kept on the view model for later use. The countdown starts only here,
     * and linkPhoneCredentialAction cancels it.
     */
    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
        Timber.i("FirebaseAuthWrapper.onCodeSent: verificationId: $id, token: $token")
        viewModel.mutableState.value = CodeSentState
        viewModel.verificationId = id
        viewModel.resendToken = token
        viewModel.countdownTimer.start()
    }
}
