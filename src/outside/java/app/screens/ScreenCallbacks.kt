/*
 * Handles search input for chat history: a typed query is stored and used to filter the history
 * list, and the matches are published to a state holder.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import camera.PhotoCache
import history.ChatHistoryItem
import logging.Logger2
import util.ContentBuilder

// One callback class for several screens; `branch` selects which one this instance serves. The
// photo pick of Home (else) is in the build.
class ScreenCallbacks(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) : Function1<Any?, Unit> {

    /**
     * Puts the query state in `first`, the full history in `second` and the result state in
     * `third`, with `branch` fixed at 1.
     */
    constructor(
        chatHistory: List<ChatHistoryItem>,
        searchText: MutableState<String>,
        filteredHistory: MutableState<List<ChatHistoryItem>>,
    ) : this(searchText, chatHistory, filteredHistory, 1)

    override fun invoke(value: Any?) {
        when (branch) {
            1 -> {
                val s = value as String
                val m = first as MutableState<String>
                m.value = s
                val chatHistory = second as List<ChatHistoryItem>
                // An item matches when its title, summary or content contains the query, ignoring
                // case; an empty query matches every item.
                val filteredList = chatHistory.filter {
                    it.title.contains(s, ignoreCase = true) ||
                            it.summary.contains(s, ignoreCase = true) ||
                            it.content.contains(s, ignoreCase = true)
                }

                println(filteredList)
                val state = third as MutableState<List<ChatHistoryItem>>
                // The result is copied into a new list before it is assigned to the state.
                state.value = filteredList.toList()
            }

        }
    }
}
