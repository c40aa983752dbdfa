package collections

import app.login.OnboardingViewModel
import com.cysarex.assistant.auth.LoginLandingUiState

/** The login landing screen's phone button (kind 5): the landing state leads on to the phone screen. */
class OnboardingAction(private val viewModel: OnboardingViewModel, private val kind: Int) : () -> Unit {
    /**
     * The kind passed to the constructor does not affect this call: every press sets PhoneLogin.
     */
    override fun invoke() {
        viewModel.uiState.value = LoginLandingUiState.PhoneLogin
    }
}
