/*
 * Hosts the name-step login content on a Surface. It passes along the media player state,
 * collected as Compose state, together with the activity-scoped view model and the auth wrapper
 * from Koin.
 */
package start

import ally.settings.LoginContent
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import app.ally.ui.OnboardingViewModel
import app.auth.FirebaseAuthWrapper
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object StartScreen {
    /** OnboardingScreen3, the name step (LoginContent variant 4), on the onboarding screens' shared view model. */
    @Composable
    fun show(
        navController: NavHostController,
        viewModel: OnboardingViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
        authManager: FirebaseAuthWrapper = koinInject(),
    ) {
        // Collecting here makes each new player state recompose this screen, and the State holder
        // itself is passed on.
        val state = viewModel.mediaPlayerState.collectAsState()
        Surface { LoginContent(viewModel, authManager, navController, state).invoke() }
    }
}
