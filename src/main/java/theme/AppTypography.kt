/*
 * Defines named Compose text styles that all share one font family and differ only in weight and
 * size.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles, all in [AppFontFamily]. */
object AppTypography {
    @JvmField val fontFamily: FontFamily = AppFontFamily
    val screenTitle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 28.sp)
    val titleStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 22.sp)
    val bodyStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp)
    val bodyTextStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 18.sp)
    val labelStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp)
    /**
     * Same weight and size as buttonText, so the two currently render alike.
     */
    val cardLabelStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    val buttonText = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    val buttonLabelStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
}
