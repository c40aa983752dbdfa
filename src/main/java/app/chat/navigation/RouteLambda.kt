package app.chat.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Single-argument function whose behaviour is selected by [caseIndex]. Cases 2 (the ally editor's allyId)
 * and 3 (the login success screen's isNewUser argument) are in the build; the rest wait in the twin under src/outside/java.
 */
class RouteLambda(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Cases 2 and 3 set only the type, so the argument has no default and must be
            // supplied.
            2 -> { val builder = arg as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            3 -> { val builder = arg as NavArgumentBuilder; builder.type = NavType.BoolType; Unit }
            else -> Unit
        }
    }
}
