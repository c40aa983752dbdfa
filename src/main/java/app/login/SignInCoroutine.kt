/*
 * Runs email sign-in for VoiceInputViewModel. It shows SignInPending while the call runs and then
 * publishes the result.
 */
package app.login

import app.auth.SignInPending
import app.auth.SignInIdle
import app.auth.SignInSuccess
import app.auth.SignInRetry

suspend fun signInCoroutine(viewModel: VoiceInputViewModel, email: String, password: String) {
    viewModel.data.value = SignInPending
    val authResult = viewModel.repository.handleSignInAndSignUpWithEmail(email, password)
    when (authResult) {
        is SignInSuccess, is SignInRetry -> {
            val isActive = viewModel.repository.isActive()
            // A success or retry turns into SignInIdle when isActive returns false. For example,
            // SignInRetry with isActive false ends as SignInIdle, and any other result is
            // published unchanged.
            val nextState = if (!isActive) SignInIdle else authResult
            viewModel.data.value = nextState
        }
        else -> viewModel.data.value = authResult
    }
}
