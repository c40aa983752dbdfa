package app.ally

import Aa.S_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

/**
 * collectUserBio suspends until scope is cancelled, because collect on a StateFlow never
 * completes.
 */
class UserBioSyncFlow(private val repository: UserDbRepo) {
    suspend fun collectUserBio(scope: CoroutineScope) {
        repository.userBioDao.getUserBioFlow()
            .stateIn(scope, S_2.a, null)
            .collect(SyncCollector(repository, 0))
    }
}
