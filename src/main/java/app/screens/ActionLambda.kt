package app.screens

import app.photos.PhotoCache
import com.cysarex.assistant.db.home_db.HomeButtonModel

/**
 * Several no-argument lambda bodies in one class; [kind] selects the body that runs. The kinds in
 * the build are here; the rest wait in the twin under src/outside/java.
 */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            11 -> {
                val operation = (argument as HomeButtonModel).operation
                // Setting homeScreenActionState replaces any operation chosen earlier.
                val viewModel = target as PhotoCache
                viewModel.homeScreenActionState.value = operation
                Unit
            }
            else -> Unit
        }
    }
}
