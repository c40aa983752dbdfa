/*
 * Settings landing screen in a Scaffold. The top bar and the body come from ScreenComposable and
 * ScreenContent lambdas built with the nav controller. The body also receives the auth wrapper and
 * the context.
 */
package intro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.auth.FirebaseAuthWrapper
import app.screens.ScreenComposable
import app.screens.ScreenContent
import org.koin.compose.koinInject

object IntroScreen {
    /** SettingsLandingScreen: the settings rows (ScreenContent branch 1) under the settings top bar. */
    @Composable
    fun show(navController: NavController, authWrapper: FirebaseAuthWrapper = koinInject()) {
        val context = LocalContext.current
        // The scaffold's padding keeps the body clear of the top bar.
        Scaffold(topBar = { ScreenComposable(navController, 1)() }) { padding ->
            Box(Modifier.padding(padding)) { ScreenContent(authWrapper, navController, context, 1)() }
        }
    }
}
