/*
 * Draws an ally's card as a column. Its top row holds the ally's icon and a play or pause icon
 * chosen by the active flag, and its bottom block holds the title and subtitle in lower case. All
 * inputs come in through the constructor, so Content reads fixed values and the card changes only
 * when a new instance is built.
 */
package app.ally.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.CoilImageLoader
import theme.AppTypography
import com.cysarex.assistant.R
import com.cysarex.assistant.db.user_db.AllyUiModel
import java.util.Locale

class AllyCardContent(
    private val iconLoader: CoilImageLoader,
    private val ally: AllyUiModel,
    private val isActive: Boolean,
    private val title: String,
    private val subtitle: String,
    private val textColor: Color
) {
    @Composable
    fun Content() {
        // SpaceBetween with fillMaxHeight pushes the icon row to the top and the text block to the
        // bottom of whatever height the parent gives.
        Column(
            modifier = Modifier.fillMaxHeight().padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                iconLoader.preloadImage(
                    url = ally.iconUrl,
                    modifier = Modifier
                        .size(64.dp),
                    contentScale = null
                )
                // An active ally shows the play icon and an inactive one shows the pause icon;
                // both icons are decorative, with no content description.
                if (isActive) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_ally_play),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_ally_pause),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = title.lowercase(Locale.ROOT),
                    style = AppTypography.bodyTextStyle
                )
                Text(
                    text = subtitle.lowercase(Locale.ROOT),
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                )
            }
        }
    }
}
