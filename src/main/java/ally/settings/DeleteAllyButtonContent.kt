package ally.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import labels.ButtonLabel

/** Content of the outlined delete-ally button. */
val DeleteAllyButtonContent: @Composable RowScope.() -> Unit = {
    ButtonLabel("delete ally")
}
