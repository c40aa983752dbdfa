package app.chat.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.helpers.ParcelReader
import account.AccountScreens
import chat.ChatScreens
import content.ContentBuilder
import db.CaptureScreens
import intro.IntroScreen
import pages.PageScreens
import settings.ChatModeSettingsScreen

/**
 * Navigation destination content; [caseIndex] selects the route and [host] is the NavController.
 * The routes whose screens are in the build are here; the rest wait in the twin under src/outside/java.
 */
class ComposableRoute(val host: Any?, val caseIndex: Int) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (caseIndex) {
            1 -> IntroScreen.show(host as NavHostController)
            2 -> ChatModeSettingsScreen.show(host as NavHostController)
            3 -> ChatScreens.showOverview(host as NavHostController)
            4 -> ContentBuilder.show(host as NavHostController)
            7 -> PageScreens.showPage(host as NavHostController)
            9 -> CaptureScreens.showPreview(host as NavHostController)
            14 -> AccountScreens.showAccountSettings(host as NavHostController)
            15 -> ParcelReader.MediaPlayerRoute(host as NavHostController)
        }
    }
}
