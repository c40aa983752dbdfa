/*
 * Draws a button's inner content from a drawable resource id and a label, choosing between two
 * sizings by kind. The icon is decorative, with no content description, so screen readers announce
 * only the label text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import theme.AppTypography

// Button content: an icon followed by the lower-cased label.
// kind 0 places both directly in the button row, any other kind wraps them in a centered Row.
internal class IconButtonContent(
    private val iconRes: Int,
    private val label: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Only the value 0 is special; 1, -1 or any other integer takes the else branch.
        when (kind) {
            0 -> {
                // The compact layout uses a 32 dp icon, while the other branch uses 40 dp.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                // The text styling is given inline here, whereas the other branch uses
                // AppTypography.buttonLabelStyle, so changes to that style don't reach kind 0.
                Text(
                    text = label.lowercase(Locale.ROOT),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 22.sp
                )
            }
            else -> Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
                // The padding is 8 dp on every side, against 16 dp horizontal and 8 dp vertical in
                // the kind 0 branch.
                Text(
                    text = label.lowercase(Locale.ROOT),
                    modifier = Modifier.padding(8.dp),
                    style = AppTypography.buttonLabelStyle
                )
            }
        }
    }
}
