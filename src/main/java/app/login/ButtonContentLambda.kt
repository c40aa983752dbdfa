/*
 * Draws the inner content of login buttons and notices as a composable picked by kind. Kind 0
 * shows an icon beside the google sign-in label, kind 1 a centred terms notice, and other kinds a
 * plain label. The companion keeps one shared instance per kind, and callers invoke googleButton,
 * termsNotice or okButton with a receiver that the body never reads.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypography

/**
 * kind is fixed at construction and is read again on every recomposition, so one instance always
 * draws the same branch.
 */
class ButtonContentLambda(val kind: Int) {
    @Composable
    operator fun invoke(receiver: Any) {
        // Any kind other than 0 or 1 draws the plain "ok" text. Kind 2 (labelText) waits in the twin
        // under src/outside/java.
        when (kind) {
            // The 28dp icon loads from a fixed drawable id and has no content description, so
            // accessibility services announce only the label beside it.
            0 -> {
                Image(
                    painter = painterResource(2131231046),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                )
                // lineHeight equals fontSize, both 22sp, which packs the lines tightly; the label
                // is lowercased again on each recomposition.
                Text(
                    text = "continue with google".lowercase(),
                    modifier = Modifier.padding(8.dp),
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight(510),
                    lineHeight = 22.sp,
                )
            }
            1 -> {
                val text = "By continuing, you agree to our  privacy terms and conditions.".lowercase()
                // Colour, weight, font family and centring all go in one TextStyle, and the colour
                // follows the theme's onPrimaryContainer.
                Text(
                    text = text,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
            else -> {
                Text(
                    text = "ok".lowercase(),
                )
            }
        }
    }

    companion object {
        @JvmField val googleButton = ButtonContentLambda(0)
        @JvmField val termsNotice = ButtonContentLambda(1)
        /**
         * It is built with 3, which has no branch of its own, so it renders through else.
         */
        @JvmField val okButton = ButtonContentLambda(3)
    }
}
