/*
 * Wraps ActionButtons so it can be called from inside an AnimatedVisibility content block. The
 * AnimatedVisibilityScope receiver only limits where the function can be called; the body does not
 * use it.
 */
package ally.settings

import androidx.compose.animation.AnimatedVisibilityScope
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
import components.ActionButtons
import java.util.Locale
import app.functions.FontFamilies as AllyFonts

/**
 * The two click handlers go to ActionButtons unchanged and in the same order.
 */
@Composable
internal fun AnimatedVisibilityScope.AnimatedActionButtons(onFirstClick: () -> Unit, onSecondClick: () -> Unit) {
    ActionButtons(onFirstClick, onSecondClick)
}
