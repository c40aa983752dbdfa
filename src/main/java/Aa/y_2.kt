@file:Suppress("UNCHECKED_CAST")

package Aa

import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.flow.FlowCollector
import app.photos.PhotoCache as HomeButtonsHolder

/**
 * Flow collector shared by several call sites; [kind] selects what is done with each value for [owner].
 * The home buttons' branch is in the build; the rest waits in the twin under src/outside/java.
 */
final class y_2(val owner: Any, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            else -> {
                // Hidden buttons are filtered out before sorting, and the holder's list is then
                // replaced in full, so an empty input list clears it.
                val list = value as List<*>
                val visible = ArrayList<Any?>()
                for (button in list) {
                    if ((button as HomeButtonModel).visible) {
                        visible.add(button)
                    }
                }
                val sorted = visible.sortedBy { (it as HomeButtonModel).index }
                (owner as HomeButtonsHolder).buttons.clear()
                (owner as HomeButtonsHolder).buttons.addAll(sorted as Collection<HomeButtonModel>)
            }
        }
    }
}
