/*
 * Pushes each new value of the DAO's all-allies flow into a SyncCollector in list mode (type 2),
 * starting from an empty list.
 */
package app.ally

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class AllAllyFlow(private val repository: UserDbRepo) {
    suspend fun collectAllAllies(scope: CoroutineScope) {
        // Collecting a StateFlow never completes, so this call suspends until its coroutine is
        // cancelled; equal consecutive lists are conflated and skipped.
        repository.allyDao.getAllAlliesFlow()
            .stateIn(scope, SharingStarted.Eagerly, emptyList())
            .collect(SyncCollector(repository, 2))
    }
}
