/*
 * Feeds the DAO's selected-ally flow into a SyncCollector in mode 1, starting eagerly with null so
 * the first value seen is no selection.
 */
package app.ally

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SelectedAllyFlow(private val repository: UserDbRepo) {
    suspend fun collectSelectedAlly(scope: CoroutineScope) {
        repository.allyDao.getSelectedAllyFlow()
            .stateIn(scope, SharingStarted.Eagerly, null)
            .collect(SyncCollector(repository, 1))
    }
}
