package app.screens

import androidx.navigation.NavController
import app.auth.FirebaseAuthWrapper

/**
 * Several no-argument lambda bodies in one class; [kind] selects the body that runs. The kinds in
 * the build are here; the rest wait in the twin under src/outside/java.
 */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val loggedIn = (target as FirebaseAuthWrapper).isUserLoggedIn()
                val navController = argument as NavController
                if (loggedIn) {
                    // The empty allyId opens the edit screen without an existing ally selected.
                    navController.navigate("AllyEditSettingsScreen?allyId=")
                } else {
                    navController.navigate("LoginLandingScreen")
                }
                Unit
            }
            else -> Unit
        }
    }
}
