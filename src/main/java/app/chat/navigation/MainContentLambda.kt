/*
 * Builds the app's Compose root for a MainActivity. Kind 0 creates and remembers a NavController,
 * stores it on the activity and hosts AppNavHost from a start route chosen by the onboarding
 * flags; any other kind renders kind 0 inside AppTheme(false).
 */
package app.chat.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import timber.log.Timber
import app.graph.AppNavHost
import app.home.HomeViewModelType
import app.theme.AppTheme
import com.cysarex.assistant.MainActivity

class MainContentLambda(val activity: MainActivity, val kind: Int) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> {
                val navHostController = rememberNavController()
                activity.navController = navHostController
                Timber.i("MainActivity.onCreate: onboardingCompleteFlag " + activity.onboardingCompleteFlag)
                val skipOnboarding = activity.skipOnboarding
                val homeRoute = "Home"
                // Onboarding shows only when neither flag is set: skipOnboarding false and
                // onboardingCompleteFlag false give OnboardingScreen1, and either one true gives
                // Home.
                val startDestination: String = if (!skipOnboarding && !activity.onboardingCompleteFlag) {
                    "OnboardingScreen1"
                } else {
                    homeRoute
                }
                AppNavHost(
                    activity.navController,
                    startDestination,
                    activity.dependencies as HomeViewModelType,
                )
            }
            else -> AppTheme(false) {
                MainContentLambda(activity, 0).invoke()
            }
        }
    }
}
