/*
 * Shows the welcome_to_ally string lowercased, in the primary text colour and app font at weight
 * 500. As an object it holds no state, and each call composes one Text.
 */
package app.ally.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.cysarex.assistant.R
import theme.AppFontFamily
import theme.PrimaryTextColor

object LowercaseTextLambda {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.welcome_to_ally).lowercase(),
            color = PrimaryTextColor,
            fontFamily = AppFontFamily,
            fontWeight = FontWeight(500)
        )
    }
}
