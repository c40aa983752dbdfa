/*
 * A four-argument function that takes scope, entry, composer and changed. Cases 5 and 6 show
 * screens with host as a NavController. Every other index treats entry as a string to display and
 * host as the holder of its color. In that path, a non-empty string is drawn as styled text and an
 * empty one as a spacer, and each branch opens a group with its own key and closes it before
 * returning.
 */
package app.chat.navigation

import account.AccountScreens
import chat.ChatScreens
import checks.Preconditions
import components.Spacers
import content.ContentBuilder
import db.CaptureScreens
import intro.IntroScreen
import login.LoginScreen
import navigation.BackStackEntry
import navigation.NavController
import output.ParcelWriter
import pages.PageScreens
import parcel.ParcelReader
import resources.StringResources
import runtime.UiComposer
import start.StartScreen
import text.TextAlignment
import theme.Texts
import theme.TypeScale
import theme.TypographyLocal
import ui.Modifiers
import voice.VoiceInputComponent

/**
 * Navigation destination content; [caseIndex] selects the route and [host] is the captured value it needs.
 */
class ComposableRoute(val host: Any?, val caseIndex: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        return when (caseIndex) {
            // The changed argument is not forwarded here; fixed null and 0 values go with the
            // composer.
            5 -> { Preconditions.show(host as NavController, null, composer as UiComposer, 0); Unit }
            // allyId comes from the BackStackEntry arguments and is null when there are none.
            6 -> { VoiceInputComponent.show(host as NavController, (entry as BackStackEntry).arguments()?.getString("allyId"), null, composer as UiComposer, 0); Unit }
            else -> {
                // In this branch, entry must be a String and changed a Number, or the casts throw.
                val route = entry as String
                val ui = composer as UiComposer
                val intValue = (changed as Number).toInt()
                // For example, "Hi" (length 2) takes the text branch, while "" takes the spacer
                // branch.
                if (route.length > 0) {
                    ui.startGroup(-581450736)
                    val modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16)
                    // The text color is read from field a of host, so host must have the type cast
                    // here.
                    val color = (host as kotlin.jvm.internal.A_2).a
                    // The text style is taken from the TypeScale value consumed under
                    // TypographyLocal.key.
                    val style = (ui.consume(TypographyLocal.key) as TypeScale).textStyle
                    Texts.text(
                        route, modifier, color, 0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 2, 0, style, ui,
                        (intValue shr 3 and 0xe) or 0x30, 3072, 56824
                    )
                    // Closing the group here keeps it paired with the startGroup call that opened
                    // it.
                    ui.endGroup(false)
                } else {
                    // Empty text: show a blank space instead
                    ui.startGroup(1505276532)
                    // The blank space uses a modifier built from Modifiers.empty with 32.
                    Spacers.space(ui, androidx.compose.foundation.layout.c_2.c(Modifiers.empty, 32))
                    ui.endGroup(false)
                }
                Unit
            }
        }
    }
}
