package app.ally

import Aa.S_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

/**
 * collectSelectedAlly suspends until scope is cancelled; null is the start value before Room
 * emits.
 */
class SelectedAllyFlow(private val repository: UserDbRepo) {
    suspend fun collectSelectedAlly(scope: CoroutineScope) {
        repository.allyDao.getSelectedAlly()
            .stateIn(scope, S_2.a, null)
            .collect(SyncCollector(repository, 1))
    }
}
