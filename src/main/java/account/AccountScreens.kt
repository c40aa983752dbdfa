package account

import ally.settings.LoginContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import app.auth.AuthResult
import app.login.VoiceInputViewModel
import org.koin.androidx.compose.koinViewModel

object AccountScreens {
    /** The email login screen (LoginEmailScreen): LoginContent's email variant on the sign-in state. */
    @Composable
    fun showAccount(navController: NavHostController, viewModel: VoiceInputViewModel = koinViewModel()) {
        val result = viewModel.state.collectAsState()
        LoginContent(result.value, navController, { viewModel.data.value = it as AuthResult }, viewModel::signIn)()
    }
}
