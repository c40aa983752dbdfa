/*
 * AllyCardContent lays out the body of one ally card: a top row holding a status icon and an edit
 * button, then the ally's name and its adjectives, both in lower case. The outer Column fills the
 * card height and uses SpaceBetween, so the icon row sits at the top, the adjectives at the bottom
 * and the name between them. No state is kept here. The edit button only hands the whole model
 * back through callback, and the caller decides what follows.
 */
package ally.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.cysarex.assistant.R
import com.cysarex.assistant.db.user_db.AllyUiModel
import java.util.Locale
import theme.AppFontFamily
import theme.AppTypography

/**
 * The ColumnScope receiver is not used in the body. It only means the function must be called from
 * inside a Column.
 */
@Composable
internal fun ColumnScope.AllyCardContent(data: AllyUiModel, callback: (AllyUiModel) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A selected ally gets a check icon with a spoken description. An unselected ally gets
            // a cancel icon with a null description, so accessibility services treat it as
            // decorative.
            if (data.isSelected) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_check_circle_24),
                    contentDescription = stringResource(id = R.string.selected),
                    modifier = Modifier.size(24.dp),
                )
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_cancel_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
            // The full AllyUiModel is passed back, not an id.
            IconButton(onClick = { callback(data) }, content = AllyScreenContent.EDIT_ICON)
        }
        // Locale.ROOT keeps the lowercasing the same on every device, so a Turkish locale does not
        // turn "I" into a dotless "ı".
        Text(
            text = data.allyName.lowercase(Locale.ROOT),
            style = AppTypography.cardLabelStyle,
        )
        // The adjectives text is styled inline rather than through AppTypography. FontWeight(400)
        // is the normal weight.
        Text(
            text = data.adjectives.lowercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight(400),
            fontFamily = AppFontFamily
        )
    }
}
