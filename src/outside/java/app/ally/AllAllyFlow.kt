package app.ally

import Aa.S_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

/**
 * collectAllAllies suspends until scope is cancelled; it starts with an empty list, which clears
 * the cache first.
 */
class AllAllyFlow(private val repository: UserDbRepo) {
    suspend fun collectAllAllies(scope: CoroutineScope) {
        repository.allyDao.getAllAllies()
            .stateIn(scope, S_2.a, emptyList())
            .collect(SyncCollector(repository, 2))
    }
}
