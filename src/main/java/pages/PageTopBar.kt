/*
 * Two composable lambdas for the dev settings top bar: a bold 20 sp title in the app typography's
 * font, and an icon whose painter and description come from resources by numeric id.
 */
package pages

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppTypography

/** Title and back icon of the dev settings top bar (ScreenComposable kinds 8/9). */
object PageTopBar {
    val title: @Composable () -> Unit = {
        Text(text = "dev settings", fontSize = 20.sp, fontWeight = FontWeight(700), fontFamily = AppTypography.fontFamily, lineHeight = 24.sp)
    }
    val navigationIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(2131231024), contentDescription = stringResource(2131820635))
    }
}
