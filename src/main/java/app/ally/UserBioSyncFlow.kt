/*
 * Feeds the DAO's user-bio flow into a SyncCollector in mode 0, starting eagerly with null until
 * the database emits.
 */
package app.ally

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class UserBioSyncFlow(private val repository: UserDbRepo) {
    suspend fun collectUserBio(scope: CoroutineScope) {
        repository.userBioDao.getUserBioFlow()
            .stateIn(scope, SharingStarted.Eagerly, null)
            .collect(SyncCollector(repository, 0))
    }
}
