package app.chat.navigation

import assistant.ChatState
import app.media.ImageSourceOption
import chat.ChatScreens
import db.CaptureScreens
import navigation.BackStackEntry
import navigation.NavController
import runtime.UiComposer

/**
 * Navigation destination content for the chat routes; [caseIndex] selects the route.
 */
class ChatRoute(
    val navController: NavController,
    val chatState: ChatState,
    val caseIndex: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Unlike ComposableRoute, a missing arguments bundle here throws instead of
                // falling back to defaults.
                val arguments = (entry as BackStackEntry).arguments()
                    ?: throw IllegalArgumentException("Required value was null.")
                // Any "functionCall" value other than the two known strings, including null, maps
                // to ImageSourceOption.None.
                CaptureScreens.showCapture(
                    navController,
                    when (arguments.getString("functionCall")) {
                        "takePhoto" -> ImageSourceOption.TakePhoto
                        "functionCall" -> ImageSourceOption.FunctionCall
                        else -> ImageSourceOption.None
                    },
                    null,
                    chatState,
                    null,
                    null,
                    composer as UiComposer,
                    0
                )
            }
            // Fixed route with no arguments read; the true/false pair differs from the fallback
            // case, which reads its onboarding flag from the entry.
            1 -> {
                ChatScreens.showChat(
                    navController,
                    chatState,
                    null,
                    true,
                    false,
                    null,
                    null,
                    composer as UiComposer,
                    28032,
                    96
                )
            }
            else -> {
                val arguments = (entry as BackStackEntry).arguments()
                    ?: throw IllegalArgumentException("Required value was null.")
                // chatMode may be null when the key is absent; getBoolean returns false for a
                // missing onboardingFlag.
                val chatMode = arguments.getString("chatMode")
                val isOnboarding = arguments.getBoolean("onboardingFlag")
                ChatScreens.showChat(
                    navController,
                    chatState,
                    chatMode,
                    false,
                    isOnboarding,
                    null,
                    null,
                    composer as UiComposer,
                    0,
                    104
                )
            }
        }
        // Every branch returns Unit, so callers never receive a screen result from this function.
        return Unit
    }
}
