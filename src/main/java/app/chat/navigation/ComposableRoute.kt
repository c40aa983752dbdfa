package app.chat.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.helpers.ParcelReader
import db.CaptureScreens
import output.ParcelWriter
import start.StartScreen

/**
 * Navigation destination content; [caseIndex] selects the route and [host] is the NavController.
 * The routes whose screens are in the build are here; the rest wait in the twin under src/outside/java.
 */
class ComposableRoute(val host: Any?, val caseIndex: Int) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (caseIndex) {
            0 -> StartScreen.show(host as NavHostController)
            9 -> CaptureScreens.showPreview(host as NavHostController)
            15 -> ParcelReader.MediaPlayerRoute(host as NavHostController)
            16 -> ParcelWriter.show(host as NavHostController)
        }
    }
}
