package chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import ally.settings.LoginContent
import app.home.LoginViewModelType
import app.screens.ScreenComposable
import org.koin.androidx.compose.koinViewModel

object ChatScreens {
    /** HomeSettingsScreen: the home buttons with their switches (LoginContent variant 1) under its top bar. */
    @Composable
    fun showOverview(navController: NavController, viewModel: LoginViewModelType = koinViewModel()) {
        val buttons by viewModel.repository.homeButtons.collectAsState(initial = emptyList())
        val onToggle = remember(viewModel) { viewModel::toggleHomeButtonVisibility }
        Scaffold(topBar = { ScreenComposable(navController, 7)() }) { padding ->
            Box(Modifier.padding(padding)) { LoginContent(buttons.sortedBy { it.index }, onToggle, null, null, 1)() }
        }
    }
}
