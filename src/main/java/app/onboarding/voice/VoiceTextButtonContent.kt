/*
 * Supplies the try-out button label for a voice row: the localized try-out string, lowercased, in
 * the app's button text style.
 */
package app.onboarding.voice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppTypography
import com.cysarex.assistant.R

object VoiceTextButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        val buttonText = stringResource(R.string.voice_try_out).lowercase()
        Text(text = buttonText, style = AppTypography.buttonText)
    }
}
