/*
 * Draws button text in the app font family at weight 600.
 */
package labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme.AppFontFamily

/** Text of a button. */
@Composable
fun ButtonLabel(text: String) {
    Text(text = text, fontFamily = AppFontFamily, fontWeight = FontWeight(600))
}
