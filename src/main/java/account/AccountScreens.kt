package account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.screens.ScreenComposable
import app.screens.SettingsContent

object AccountScreens {
    /** SubscriptionInfoScreen: the pricing text (SettingsContent kind 4) under the detail top bar. */
    @Composable
    fun showAccountSettings(navController: NavController) {
        Scaffold(topBar = { ScreenComposable(navController, 11)() }) { padding ->
            Box(Modifier.padding(padding)) { SettingsContent.pricingContent() }
        }
    }
}
