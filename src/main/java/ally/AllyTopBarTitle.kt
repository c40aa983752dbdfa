package ally

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppTypography

/** Title of the language sheet's top bar. */
val allyTopBarTitle: @Composable () -> Unit = {
    Text("language", style = AppTypography.titleStyle)
}
