/*
 * Renders one of four kinds of slot content from a single label string, choosing the branch by
 * kind on each composition. Kind 0 is a bold lower-cased button label, kind 1 the unchanged label,
 * smaller and in the primary colour, kind 2 a six-cell display and any other value a
 * MessageBanner. Because scope is typed Any?, the caller must pass the matching object for each
 * kind.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import banner.MessageBanner
import input.DigitCell
import java.util.Locale
import theme.AppTypography

// Content slots built around a single label.
// scope is the slot's receiver: the button row for kinds 0 and 1, the inner field content
// for kind 2 and the AnimatedVisibility scope otherwise.
internal class LabelButtons(
    private val label: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> Text(
                text = label.lowercase(Locale.ROOT),
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppTypography.fontFamily,
                lineHeight = 22.sp)
            1 -> Text(
                text = label,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 17.sp,
                fontWeight = FontWeight(510),
                lineHeight = 22.sp)
            2 -> {
                // Kind 2 relies on scope being the field's inner content lambda, and the
                // suppression marks this cast as unchecked.
                @Suppress("UNCHECKED_CAST")
                val innerContent = scope as @Composable () -> Unit
                Row(
                    horizontalArrangement = Arrangement.Center) {
                    // The inner content is kept invisible; the six cells show the label instead.
                    Box(
                        modifier = Modifier.size(0.dp)) {
                        // Calling innerContent keeps what it composes in the composition while it
                        // takes no visible space.
                        innerContent()
                    }
                    // There are exactly six cells, indices 0 to 5, and each gets the whole label.
                    // An 8 dp spacer also follows the last cell, so the centred group sits 4 dp
                    // left of centre.
                    for (index in 0..5) {
                        DigitCell(index, label)
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
            else -> MessageBanner(label, null)
        }
    }
}
