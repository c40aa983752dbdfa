/*
 * Two screens. showSubpage draws the login landing through ScreenContent with the onboarding view
 * model and its uiState. showPage loads three strings once from ProfileLoader into local state and
 * lets the user edit them in text fields. Pressing save writes all three back as preferences.
 */
package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.compose.helpers.ParcelReader
import app.login.OnboardingViewModel
import app.screens.ScreenComposable
import app.screens.ScreenContent
import app.settings.PreferenceKeys
import app.settings.ProfileLoader
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object PageScreens {
    /** The login landing screen (LoginLandingScreen): ScreenContent's landing branch on the view model's state. */
    @Composable
    fun showSubpage(navController: NavHostController, viewModel: OnboardingViewModel = koinViewModel()) {
        // The ScreenContent lambda is built and invoked at once, on every composition.
        ScreenContent(viewModel, navController, viewModel.uiState, 5)()
    }

    /** DevSettingsScreen: the three values ProfileLoader reads for the room request, edited in DataStore. */
    @Composable
    fun showPage(navController: NavController, profileLoader: ProfileLoader = koinInject()) {
        // The three fields start empty and are filled by the load below, so they show blank text
        // until it finishes.
        var apiKey by remember { mutableStateOf("") }
        var apiSecret by remember { mutableStateOf("") }
        var wsUrl by remember { mutableStateOf("") }
        // Keyed on the loader, so it loads once per loader instance; the result is destructured
        // into key, secret and URL in that order.
        LaunchedEffect(profileLoader) {
            val (storedKey, storedSecret, storedUrl) = profileLoader.loadProfile()
            apiKey = storedKey
            apiSecret = storedSecret
            wsUrl = storedUrl
        }
        val scope = rememberCoroutineScope()
        Scaffold(topBar = { ScreenComposable(navController, 9)() }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                val fieldModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                OutlinedTextField(apiKey, { apiKey = it }, fieldModifier, label = { Text("api_key") })
                OutlinedTextField(apiSecret, { apiSecret = it }, fieldModifier, label = { Text("api_secret") })
                OutlinedTextField(wsUrl, { wsUrl = it }, fieldModifier, label = { Text("ws_url") })
                // Save writes the three values one after another in a coroutine, and the screen
                // stays open afterwards.
                ParcelReader.PrimaryButton("save") {
                    scope.launch {
                        // Each value goes under its own preference key; if one write throws, the
                        // writes after it are not made.
                        profileLoader.helper.savePreference(apiKey, PreferenceKeys.API_KEY)
                        profileLoader.helper.savePreference(apiSecret, PreferenceKeys.API_SECRET)
                        profileLoader.helper.savePreference(wsUrl, PreferenceKeys.WS_URL)
                    }
                }
            }
        }
    }
}
