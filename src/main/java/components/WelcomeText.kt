/*
 * Header and message texts for the first onboarding screen. Each one reads its string resource and
 * draws it in the app font family with a Material 3 type style, and a null modifier falls back to
 * the empty Modifier.
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cysarex.assistant.R
import theme.AppFontFamily

/** Header of the first onboarding screen. */
@Composable
fun WelcomeHeader(modifier: Modifier?) {
    // Uses the headline style, but the explicit fontFamily replaces the style's own font.
    Text(
        text = stringResource(R.string.welcome_header),
        modifier = modifier ?: Modifier,
        style = MaterialTheme.typography.headlineMedium,
        fontFamily = AppFontFamily
    )
}

/** Message under the header of the first onboarding screen. */
@Composable
fun WelcomeMessage(modifier: Modifier?) {
    Text(
        text = stringResource(R.string.welcome_message),
        modifier = modifier ?: Modifier,
        style = MaterialTheme.typography.bodyLarge,
        fontFamily = AppFontFamily
    )
}
