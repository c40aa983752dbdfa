package app.screens

import androidx.navigation.NavController
import app.ally.ui.OnboardingViewModel as AllyOnboardingViewModel

/**
 * Several no-argument lambda bodies in one class; [kind] selects the body that runs. The kinds
 * whose screens are in the build are here; the rest wait in the twin under src/outside/java.
 */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            else -> {
                (target as AllyOnboardingViewModel).audioPlayer.player.stop()
                (argument as NavController).navigate("OnboardingScreen2")
                Unit
            }
        }
    }
}
