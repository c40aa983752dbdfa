/*
 * Maps caseIndex values 0 to 16 to a screen composable, casting host to NavHostController in each
 * case. Only cases 6 and 10 read the back-stack entry, and scope is never used. The when has no
 * else branch, so an index outside 0 to 16 draws nothing. A host of any other type fails with
 * ClassCastException when that destination is composed.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.helpers.ParcelReader
import checks.Preconditions
import db.CaptureScreens
import account.AccountScreens
import login.LoginScreen
import pages.PageScreens
import resources.StringResources
import voice.VoiceInputComponent
import output.ParcelWriter
import start.StartScreen
import chat.ChatScreens
import content.ContentBuilder
import intro.IntroScreen
import settings.ChatModeSettingsScreen

/**
 * Navigation destination content; [caseIndex] selects the route and [host] is the NavController.
 * The routes whose screens are in the build are here; the rest wait in the twin under src/outside/java.
 */
class ComposableRoute(val host: Any?, val caseIndex: Int) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The case is chosen again on every composition, but caseIndex is fixed in the
        // constructor, so a given instance always shows the same screen.
        when (caseIndex) {
            0 -> StartScreen.show(host as NavHostController)
            1 -> IntroScreen.show(host as NavHostController)
            2 -> ChatModeSettingsScreen.show(host as NavHostController)
            3 -> ChatScreens.showOverview(host as NavHostController)
            4 -> ContentBuilder.show(host as NavHostController)
            5 -> Preconditions.show(host as NavHostController)
            // allyId is null when the entry has no arguments or no "allyId" key, and the voice
            // input screen receives that null.
            6 -> VoiceInputComponent.show(host as NavHostController, entry.arguments?.getString("allyId"))
            7 -> PageScreens.showPage(host as NavHostController)
            8 -> PageScreens.showSubpage(host as NavHostController)
            9 -> CaptureScreens.showHome(host as NavHostController)
            // This falls back to false in both situations: when there is no bundle (through the
            // elvis operator) and when the bundle lacks "isNewUser" (through getBoolean).
            10 -> LoginScreen.show(host as NavHostController, entry.arguments?.getBoolean("isNewUser") ?: false)
            11 -> AccountScreens.showEmailLogin(host as NavHostController)
            12 -> StringResources.showList(host as NavHostController)
            13 -> StringResources.showEntry(host as NavHostController)
            14 -> AccountScreens.showSubscriptionInfo(host as NavHostController)
            15 -> ParcelReader.MediaPlayerRoute(host as NavHostController)
            16 -> ParcelWriter.show(host as NavHostController)
        }
    }
}
