/*
 * Holds composable lambdas that are created once as object properties, so screens pass the same
 * slot instance to AnimatedVisibility or to button content parameters on every recomposition. Four
 * are AnimatedVisibilityScope slots that show a welcome or intro header or message, each given
 * null. Two are RowScope slots that draw button labels read from string resources.
 */
package app.ally.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import components.WelcomeHeader
import components.WelcomeMessage
import intro.IntroHeader
import intro.IntroMessage
import labels.ButtonLabel
import theme.AppFontFamily

// Composable content slots shared by the onboarding screens.
object ComposeSlotFactory {
    val animatedVisibilityA: @Composable AnimatedVisibilityScope.() -> Unit = {
        WelcomeHeader(null)
    }

    val animatedVisibilityB: @Composable AnimatedVisibilityScope.() -> Unit = {
        WelcomeMessage(null)
    }

    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        ButtonLabel(stringResource(2131820677))
    }

    /**
     * The label is lowercased after lookup and drawn at 12 sp, weight 600, centred. It uses the
     * theme's onBackground colour, so it follows the active colour scheme.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131821258).lowercase(),
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = AppFontFamily,
                fontWeight = FontWeight(600),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )
        )
    }

    val animatedVisibilityC: @Composable AnimatedVisibilityScope.() -> Unit = {
        IntroHeader(null)
    }

    val animatedVisibilityD: @Composable AnimatedVisibilityScope.() -> Unit = {
        IntroMessage(null)
    }
}
