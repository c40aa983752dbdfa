/*
 * Lets the caller tune the container, the icon and the text each through its own modifier, while
 * this class fixes where they sit and how the text is styled.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppTypography

// Card content: an icon in the top-start corner and a text, both inside a padded full-size Box.
internal class IconCard(
    private val outerModifier: Modifier,
    private val iconModifier: Modifier,
    private val iconRes: Int,
    private val textModifier: Modifier,
    private val text: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The padding comes after outerModifier, so any background or border the caller sets there
        // also covers the 16 dp margin.
        Box(
            modifier = outerModifier.fillMaxSize().padding(16.dp)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = iconModifier.align(Alignment.TopStart))
            // The text is aligned BottomStart, so icon and text share the same left edge at
            // opposite ends and can overlap if the card is too short.
            Text(
                text = text,
                modifier = textModifier.align(Alignment.BottomStart),
                style = AppTypography.cardLabelStyle)
        }
    }
}
