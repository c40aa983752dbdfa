/*
 * Emits the text content for a sign-out button, meant for a button's RowScope slot and called like
 * a function on the object.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import theme.AppTypography

// Button content showing the lower-cased "Sign out" label.
internal object SignOutButton {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Locale.ROOT keeps the lower-casing independent of the device language, and a line height
        // equal to the 22 sp font size keeps the label on one tight line.
        Text(
            text = "Sign out".lowercase(Locale.ROOT),
            modifier = Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
            lineHeight = 22.sp)
    }
}
