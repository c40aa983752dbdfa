package resources

import ally.settings.LoginContent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.assistant.ui.DeleteUserViewModel
import app.assistant.ui.StatusObserver
import app.login.LoginPhoneViewModel
import app.screens.ActionLambda
import app.screens.NavigateLambda
import app.screens.ScreenContent
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

object StringResources {
    /**
     * The phone login screen (LoginPhoneScreen): LoginContent's phone variant; Back leaves the
     * unfinished verification (ActionLambda kind 7).
     */
    @Composable
    fun showList(navController: NavHostController, viewModel: LoginPhoneViewModel = koinViewModel()) {
        val uiState = viewModel.uiState.collectAsState()
        // Remembered per view model and controller, so the same lambda survives recompositions.
        val onBack = remember(viewModel, navController) { ActionLambda(7, viewModel, navController) }
        // While this screen is composed, BackHandler replaces the default back action.
        BackHandler { onBack() }
        LoginContent(uiState, viewModel, LocalActivity.current, navController, 3)()
    }

    /**
     * The account screen (AccountInfoScreen): ScreenContent's account branch; StatusObserver shows
     * the loading dialog while sign-out runs and goes on to Home once it succeeds.
     */
    @Composable
    fun showEntry(navController: NavHostController, viewModel: DeleteUserViewModel = koinViewModel()) {
        // StatusObserver writes this flag and ScreenContent reads it; both hold the same state
        // object.
        val isLoading = remember { mutableStateOf(false) }
        // Reading errorState.value here recomposes the screen on each status change, which
        // restarts the effect below.
        val status = viewModel.errorState.value
        val onLoaded = remember(navController) { NavigateLambda(navController, 22) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(status, block = StatusObserver(status, isLoading, onLoaded, null) as suspend CoroutineScope.() -> Unit)
        ScreenContent(viewModel, navController, isLoading, 2)()
    }
}
