/*
 * Animates the list to its last item; an empty list is left untouched.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState

class ScrollToLatestJob(
    private val items: List<*>,
    private val listState: LazyListState,
) {
    suspend fun run() {
        if (items.isNotEmpty()) {
            listState.animateScrollToItem(index = items.size - 1)
        }
    }
}
