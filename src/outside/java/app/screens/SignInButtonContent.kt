/*
 * Draws the label inside a sign-in button row as a composable function object that receives the
 * RowScope, the Composer and the changed bitmask, so it can be passed as a button's content slot.
 * It always emits the same single Text.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypography
import java.util.Locale

class SignInButtonContent : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The label is lowercased with Locale.ROOT, set at 18sp and weight 700, and colored
        // onPrimary, the theme color meant for content drawn on primary.
        Text(
            text = "sign in".lowercase(Locale.ROOT),
            modifier = Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
        )
    }
}
