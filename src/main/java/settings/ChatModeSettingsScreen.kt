/*
 * Shows the chat-mode settings inside a Scaffold, with a screen-supplied top bar and the shared
 * settings content below it. The repository and analytics come from Koin, and the view model is
 * scoped to the hosting activity.
 */
package settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.media.AllyEditRepositoryType
import app.screens.ScreenComposable
import app.screens.ScreenContent
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object ChatModeSettingsScreen {
    /**
     * ChatModeSettingsScreen: text or voice (ScreenContent branch 0). The view model is the
     * activity's, so its preference sync is not started a second time.
     */
    @Composable
    fun show(
        navController: NavController,
        repository: UserPreferenceRepository = koinInject(),
        viewModel: SettingsViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
        analytics: AllyEditRepositoryType = koinInject(),
    ) {
        // Both ScreenComposable and ScreenContent build an object that is then invoked at once as
        // composable content. The Scaffold padding keeps the content clear of the top bar.
        Scaffold(topBar = { ScreenComposable(navController, 3)() }) { padding ->
            Box(Modifier.padding(padding)) { ScreenContent(repository, analytics, viewModel, 0)() }
        }
    }
}
