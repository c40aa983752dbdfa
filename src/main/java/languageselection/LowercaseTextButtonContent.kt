/*
 * Holds button content that shows the done label in lowercase with the app's button text style.
 */
package languageselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysarex.assistant.R
import theme.AppTypography

internal val LowercaseTextButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(R.string.lang_button_done).lowercase()
    Text(
        text = label,
        style = AppTypography.buttonText
    )
}
