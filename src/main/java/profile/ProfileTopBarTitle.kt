package profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppTypography

/** Title of the voice sheet's top bar. */
val profileTopBarTitle: @Composable () -> Unit = {
    Text("voice", style = AppTypography.titleStyle)
}
