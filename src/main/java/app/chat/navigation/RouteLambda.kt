package app.chat.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Single-argument function whose behaviour is selected by [caseIndex]. Case 3 (the login success
 * screen's isNewUser argument) is in the build; the rest wait in the twin under src/outside/java.
 */
class RouteLambda(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Case 3 sets only the type, so the argument has no default and must be supplied.
            3 -> { val builder = arg as NavArgumentBuilder; builder.type = NavType.BoolType; Unit }
            else -> Unit
        }
    }
}
