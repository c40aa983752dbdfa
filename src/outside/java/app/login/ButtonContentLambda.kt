/*
 * Adds the kind 2 variant of ButtonContentLambda: labelText draws a lowercased string resource in
 * the app's label colour.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import theme.AppColors
import theme.AppTypography

class ButtonContentLambda(val kind: Int) {
    @Composable
    operator fun invoke(receiver: Any) {
        // Only kind 2 draws anything; any other kind leaves the composable empty, and the receiver
        // is never read.
        when (kind) {
            2 -> {
                // The string is resolved and lowercased on each recomposition, so it follows the
                // current locale.
                val text = stringResource(R.string.print_or_use_wifi).lowercase()
                Text(
                    text = text,
                    color = AppColors.labelColor,
                )
            }
        }
    }

    companion object {
        @JvmField val labelText = ButtonContentLambda(2)
    }
}
