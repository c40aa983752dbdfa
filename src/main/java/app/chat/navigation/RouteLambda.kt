package app.chat.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.cysarex.assistant.chat.MessageModel

/**
 * Single-argument function whose behaviour is selected by [caseIndex]. The cases of the chat,
 * ally editor (allyId) and login success (isNewUser) routes are in the build; the rest wait in the twin under src/outside/java.
 */
class RouteLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch casts arg unchecked, so a caller passing the wrong type for its caseIndex gets
     * a ClassCastException rather than null.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Optional string argument whose value falls back to "voice" when the route omits it.
            0 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = "voice"
                Unit
            }
            // Optional boolean argument that falls back to false when absent.
            1 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.BoolType
                builder.defaultValue = false
                Unit
            }
            // Cases 2 and 3 set only the type, so the argument has no default and must be
            // supplied.
            2 -> { val builder = arg as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            3 -> { val builder = arg as NavArgumentBuilder; builder.type = NavType.BoolType; Unit }
            5 -> (arg as MessageModel).messageId
            7 -> (arg as MessageModel).sender
            else -> Unit
        }
    }
}
