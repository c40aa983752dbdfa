package app.screens

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ally.ui.OnboardingViewModel as AllyOnboardingViewModel
import app.auth.FirebaseAuthWrapper
import app.login.LoginPhoneViewModel
import app.login.OnboardingViewModel
import app.login.VerifyCodeCoroutine
import app.login.resumeVerificationCoroutine
import app.photos.PhotoCache
import com.cysarex.assistant.auth.LoginLandingUiState
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Several no-argument lambda bodies in one class; [kind] selects the body that runs. Kind 1 (the allies
 * list's "add +"), kinds 5-7 (the login screens), 11 (a Home button's operation) and the else kind (OnboardingScreen1's Start) are in the build; the rest wait in the twin under src/outside/java.
 */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : () -> Any? {

    /**
     * The cast on target and argument depends on kind, so every constructor call must pair them
     * the way the chosen branch expects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val loggedIn = (target as FirebaseAuthWrapper).isUserLoggedIn()
                val navController = argument as NavController
                if (loggedIn) {
                    // The empty allyId opens the edit screen without an existing ally selected.
                    navController.navigate("AllyEditSettingsScreen?allyId=")
                } else {
                    navController.navigate("LoginLandingScreen")
                }
                Unit
            }
            5 -> {
                val activity = argument as Activity
                val viewModel = target as OnboardingViewModel
                viewModel.viewModelScope.launch { VerifyCodeCoroutine(viewModel, activity)() }
                Unit
            }
            6 -> {
                (target as MutableState<Boolean>).value = false
                // The dialog flag is cleared first, then the pending action is reset to
                // EmptyAction so it is not handled again.
                val viewModel = argument as OnboardingViewModel
                viewModel.uiState.value = LoginLandingUiState.EmptyAction
                Unit
            }
            7 -> {
                val viewModel = target as LoginPhoneViewModel
                // The resume coroutine runs in a scope of its own instead of the view model's
                // scope. Navigating back on the next line therefore does not cancel it with the
                // screen.
                MainScope().launch { resumeVerificationCoroutine(viewModel) }
                (argument as NavController).popBackStack()
                Unit
            }
            11 -> {
                val operation = (argument as HomeButtonModel).operation
                // Setting homeScreenActionState replaces any operation chosen earlier.
                val viewModel = target as PhotoCache
                viewModel.homeScreenActionState.value = operation
                Unit
            }
            else -> {
                (target as AllyOnboardingViewModel).audioPlayer.player.stop()
                (argument as NavController).navigate("OnboardingScreen2")
                Unit
            }
        }
    }
}
