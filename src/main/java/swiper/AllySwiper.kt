/*
 * Shows a spinner while loading. Otherwise it shows a horizontal pager of ally cards and reports
 * the ally on each settled page through onAllySelected. The card that counts as selected comes
 * from the caller's selectedAlly, matched by localId, not from the pager. So the highlight moves
 * only after the caller feeds the reported ally back in.
 */
package swiper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ally.ui.AllyCardContent
import app.media.CoilImageLoader
import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * The allies as cards, one page each; the ally on the settled page is the selected one (its play
 * icon shows). A spinner while the allies load.
 */
@Composable
fun AllySwiper(
    isLoading: Boolean,
    allies: List<AllyUiModel>,
    selectedAlly: AllyUiModel?,
    modifier: Modifier,
    imageLoader: CoilImageLoader,
    onAllySelected: (AllyUiModel) -> Unit,
) {
    if (isLoading) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        // The early return means no pager state is created until loading ends.
        return
    }
    // The page count is read from allies.size through the lambda, so the pager follows a changed
    // list.
    val pagerState = rememberPagerState { allies.size }
    // Fires once for the first settled page and then after every swipe that settles. A drag in
    // progress reports nothing.
    LaunchedEffect(pagerState.settledPage) { onAllySelected(allies[pagerState.settledPage]) }
    HorizontalPager(pagerState, modifier, contentPadding = PaddingValues(horizontal = 48.dp), pageSpacing = 16.dp) { page ->
        val ally = allies[page]
        Box(Modifier.padding(vertical = 32.dp).background(hexColor(ally.backgroundHex), RoundedCornerShape(24.dp))) {
            // With a null selectedAlly this comparison is false for every card, so no card is
            // drawn as selected.
            AllyCardContent(imageLoader, ally, ally.localId == selectedAlly?.localId, ally.allyName, ally.personality, hexColor(ally.tintHex)).Content()
        }
    }
}

/**
 * parseColor throws on text it cannot read, such as "202040" without its leading #. runCatching
 * turns that into LightGray, so a bad stored value never breaks the card.
 */
private fun hexColor(hex: String) = runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.LightGray)
