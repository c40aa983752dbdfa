package ally.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ally.ui.OnboardingViewModel
import app.auth.FirebaseAuthWrapper
import app.media.MediaPlayerState
import app.screens.NavigateLambda as NavigationAction
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import com.cysarex.assistant.db.user_db.AllyUiModel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import screens.OnboardingScreen

/**
 * One composable body per variant; the four arguments are interpreted according to the variant.
 * The variants whose screens are in the build are here, as plain Compose; the rest wait in the
 * twin under src/outside/java.
 */
class LoginContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) {

    /**
     * Here the state is placed first and the view model second, matching what the last variant
     * expects.
     */
    constructor(
        viewModel: OnboardingViewModel,
        authManager: FirebaseAuthWrapper,
        navController: NavHostController,
        state: State<MediaPlayerState>
    ) : this(state, viewModel, authManager, navController, 4)

    @Composable
    operator fun invoke() {
        when (variant) {
            else -> {
                val setupState = (first as State<*>).value as MediaPlayerState
                val viewModel = second as OnboardingViewModel
                val ally = viewModel.userState.value as AllyUiModel
                val userName = viewModel.bioText.value
                // This throws NullPointerException when no user is signed in, so this variant
                // may be composed only after sign-in.
                val userId = (third as FirebaseAuthWrapper).currentUser()?.uid!!
                val navController = fourth as NavHostController
                // The onboarding ends here: new_onboarding_complete is saved as either chat opens,
                // so the next start opens on Home.
                val dataStore = koinInject<DataStoreHelper>()
                val onboardingComplete = { viewModel.viewModelScope.launch { dataStore.savePreference(true, PreferenceKeys.newOnboardingCompleteKey) } }
                OnboardingScreen.onboardingScreen(
                    setupState, ally, viewModel.eventChannel, userName, userId, viewModel::updateUserName,
                    viewModel::playAudioFromUrl, viewModel::saySomethingApiService,
                    { onboardingComplete(); NavigationAction(navController, 25).invoke() },
                    { onboardingComplete(); NavigationAction(navController, 26).invoke() },
                )
            }
        }
    }
}
