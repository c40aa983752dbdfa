package app.login

import app.auth.ListenerAdapter

/** Google sign-in through Credential Manager; ListenerAdapter kind 7 turns its result into the landing state. */
class OnboardingCoroutine(private val viewModel: OnboardingViewModel) {
    /**
     * Waits for initGoogleLogin's result, then passes it to ListenerAdapter kind 7.
     */
    suspend operator fun invoke() {
        ListenerAdapter(viewModel, 7)(viewModel.authWrapper.initGoogleLogin())
    }
}
