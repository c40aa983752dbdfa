/*
 * Renders a caller-supplied string as a Text in one of several styles, with kind choosing the
 * style. The class is shaped as a composable function object taking the Composer and the changed
 * flags. Kinds 0, 1, 3 and 4 lowercase the text with Locale.ROOT. Kind 2, kind 5 and any other
 * kind keep the text's case.
 */
package app.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import theme.AppTypography
import theme.FontSizes
import java.util.Locale

// kind selects which text variant this instance renders
class TextContent(
    val text: String,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 and 3 use FontSizes.textColor at weight 400 in the app font. Kinds 1 and 4 keep
        // the default Text styling.
        when (kind) {
            0 -> Text(
                text = text.lowercase(Locale.ROOT),
                color = FontSizes.textColor,
                fontWeight = FontWeight(400),
                fontFamily = AppTypography.fontFamily,
            )
            1 -> Text(text = text.lowercase(Locale.ROOT))
            // remember keeps one ModuleLambda(20) instance across recompositions, so the semantics
            // modifier gets the same properties object each time. mergeDescendants = false means
            // this node does not merge its children's semantics into itself.
            2 -> Text(
                text = text,
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    properties = remember { ModuleLambda(20) },
                ),
            )
            3 -> Text(
                text = text.lowercase(Locale.ROOT),
                color = FontSizes.textColor,
                fontWeight = FontWeight(400),
                fontFamily = AppTypography.fontFamily,
            )
            4 -> Text(text = text.lowercase(Locale.ROOT))
            // Kind 5 and any unlisted kind both use the theme's bodyMedium style.
            5 -> Text(text = text, style = MaterialTheme.typography.bodyMedium)
            else -> Text(text = text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
