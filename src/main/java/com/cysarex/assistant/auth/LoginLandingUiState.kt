package com.cysarex.assistant.auth

/**
 * The login landing screen's state (OnboardingViewModel.uiState): nothing pending, the failure
 * dialog, or the phone screen next; app.login.AuthSuccess and app.login.ErrorState are its
 * success and error states.
 */
abstract class LoginLandingUiState {
    /**
     * Each state is a singleton object, so states compare by identity.
     */
    object EmptyAction : LoginLandingUiState()

    object Default : LoginLandingUiState()

    object PhoneLogin : LoginLandingUiState()
}
