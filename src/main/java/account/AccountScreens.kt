/*
 * Provides two account screens as composables on one object. The email login screen observes a
 * view model's state and sends the form's result and sign-in back into it. The subscription screen
 * frames the pricing content under a top bar.
 */
package account

import ally.settings.LoginContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.auth.AuthResult
import app.login.VoiceInputViewModel
import app.screens.ScreenComposable
import app.screens.SettingsContent
import org.koin.androidx.compose.koinViewModel

object AccountScreens {
    /** The email login screen (LoginEmailScreen): LoginContent's email variant on the sign-in state. */
    @Composable
    fun showEmailLogin(navController: NavHostController, viewModel: VoiceInputViewModel = koinViewModel()) {
        // collectAsState subscribes to the view model's state, so LoginContent recomposes with
        // each new value.
        val result = viewModel.state.collectAsState()
        // LoginContent is built with the current state, a setter that casts the form's output to
        // AuthResult and stores it in viewModel.data, and signIn as the submit action, then
        // invoked at once as a composable.
        LoginContent(result.value, navController, { viewModel.data.value = it as AuthResult }, viewModel::signIn)()
    }

    /** SubscriptionInfoScreen: the pricing text (SettingsContent kind 4) under the detail top bar. */
    @Composable
    fun showSubscriptionInfo(navController: NavController) {
        // The Scaffold's padding goes to the Box so the pricing text is not drawn under the top
        // bar, which is ScreenComposable kind 11 invoked in place.
        Scaffold(topBar = { ScreenComposable(navController, 11)() }) { padding ->
            Box(Modifier.padding(padding)) { SettingsContent.pricingContent() }
        }
    }
}
