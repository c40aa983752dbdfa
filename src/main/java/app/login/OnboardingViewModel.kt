/*
 * Holds the landing screen's state, starting at EmptyAction, and on the Google button runs
 * OnboardingCoroutine in viewModelScope; that coroutine gets this view model so it can reach
 * authWrapper and report the sign-in result.
 */
package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.FirebaseAuthWrapper
import com.cysarex.assistant.auth.LoginLandingUiState
import kotlinx.coroutines.launch

/** The login landing screen's view model (DefinitionLambda 13). */
class OnboardingViewModel(val authWrapper: FirebaseAuthWrapper) : ViewModel() {
    val uiState = mutableStateOf<LoginLandingUiState>(LoginLandingUiState.EmptyAction)

    /** The Google button (DispatchAdapter kind 13). */
    fun onClickGoogleLogin() {
        viewModelScope.launch {
            OnboardingCoroutine(this@OnboardingViewModel)()
        }
    }
}
