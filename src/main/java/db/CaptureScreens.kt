package db

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.home.db.HomeButtonOperation
import app.home2.handleButtonAction
import app.media.AllyEditRepositoryType
import app.photos.PhotoCache
import app.screens.NavigateLambda
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object CaptureScreens {
    /**
     * The Home screen: the visible home buttons in their index order. A press sets the button's
     * operation and handleButtonAction runs it; "settings" opens the settings landing.
     */
    @Composable
    fun showPreview(
        navController: NavHostController,
        viewModel: PhotoCache = koinViewModel(),
        analytics: AllyEditRepositoryType = koinInject(),
    ) {
        // The picked photo's way to the chat is the chat screen's part; here the picker opens.
        val photoPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
        val operation = viewModel.homeScreenActionState.value
        LaunchedEffect(operation) {
            if (operation != HomeButtonOperation.NONE) {
                viewModel.handleButtonAction(navController, photoPickerLauncher, analytics)
            }
        }
        val openSettings = remember(navController) { NavigateLambda(navController, 23) }
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            TextButton(onClick = { openSettings() }, modifier = Modifier.align(Alignment.End)) { Text("settings") }
            for (button in viewModel.buttons) {
                HomeButton(Modifier.fillMaxWidth(), button, viewModel)
            }
        }
    }
}
