/*
 * Holds the app's single fixed container colour as a Compose Color.
 */
package theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val containerColor = Color(0xFF1E5BB8)
}
