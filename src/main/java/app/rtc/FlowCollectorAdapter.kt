package app.rtc

import app.home.StoredHomeButton
import app.home.db.HomeButtonDefaults
import app.home.db.VoiceRepositoryType
import app.ui.HomeButtonMapper
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose behaviour on each emitted value is selected by [kind].
 */
class FlowCollectorAdapter(
    @JvmField val kind: Int,
    @JvmField val receiver: Any,
    @JvmField val delegate: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
        11 -> {
            // Falls back to the default buttons and stores them when nothing is saved yet.
            val list = value as List<*>
            val repo = delegate as VoiceRepositoryType
            val buttons: List<HomeButtonModel> = if (list.isNotEmpty()) {
                list.map { HomeButtonMapper.fromStored(it as StoredHomeButton) }
            } else {
                // With an empty stored list the defaults are written to the database and also
                // emitted straight away, so collectors never see an empty list.
                val models =
                    HomeButtonDefaults.defaultButtons.map { HomeButtonMapper.toStored(it) }
                repo.dao.insertAll(models)
                HomeButtonDefaults.defaultButtons
            }
            (receiver as FlowCollector<Any?>).emit(buttons)
        }
        }
    }
}
