/*
 * Renders one of three chat destinations, chosen by caseIndex, and passes the shared navController
 * and chatState to each. Case 0 opens the capture screen, case 1 opens the chat with fixed
 * settings, and every other index opens the chat with settings read from the back-stack arguments.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.media.ImageSourceOption
import app.media.PermissionState
import chat.ChatScreens
import db.CaptureScreens

/**
 * Navigation destination content for the chat routes; [caseIndex] selects the route.
 */
class ChatRoute(
    val navController: NavHostController,
    val chatState: PermissionState,
    val caseIndex: Int
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry): Any? {
        when (caseIndex) {
            0 -> {
                // A missing arguments bundle throws an exception here instead of opening the
                // capture screen with defaults.
                val arguments = entry.arguments
                    ?: throw IllegalArgumentException("Required value was null.")
                // The "functionCall" string becomes an option: "takePhoto" gives TakePhoto,
                // "functionCall" gives FunctionCall, and any other value, including null, gives
                // None.
                CaptureScreens.showCapture(
                    navController,
                    when (arguments.getString("functionCall")) {
                        "takePhoto" -> ImageSourceOption.TakePhoto
                        "functionCall" -> ImageSourceOption.FunctionCall
                        else -> ImageSourceOption.None
                    },
                    chatState,
                )
            }
            1 -> {
                // This case reads no arguments. It passes a null mode and the flags true and
                // false, which is the reverse of the fixed flags in the default branch.
                ChatScreens.showChat(
                    navController,
                    chatState,
                    null,
                    true,
                    false,
                )
            }
            else -> {
                val arguments = entry.arguments
                    ?: throw IllegalArgumentException("Required value was null.")
                // getString yields null when the key is absent, and that null goes through as the
                // chat mode.
                val chatMode = arguments.getString("chatMode")
                // Bundle.getBoolean returns false when "onboardingFlag" is missing.
                val isOnboarding = arguments.getBoolean("onboardingFlag")
                ChatScreens.showChat(
                    navController,
                    chatState,
                    chatMode,
                    false,
                    isOnboarding,
                )
            }
        }
        // Every case ends here, so callers always get Unit.
        return Unit
    }
}
