package pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.login.OnboardingViewModel
import app.screens.ScreenContent
import org.koin.androidx.compose.koinViewModel

object PageScreens {
    /** The login landing screen (LoginLandingScreen): ScreenContent's landing branch on the view model's state. */
    @Composable
    fun showSubpage(navController: NavHostController, viewModel: OnboardingViewModel = koinViewModel()) {
        ScreenContent(viewModel, navController, viewModel.uiState, 5)()
    }
}
