package app.sync

import app.errors.Failure
import app.state.WaiterRegistry
import xa.C_2

/** Stores the result and, if it is set, hands back and clears the queued waiters. */
class DrainWaitersCoroutine(
    val registry: WaiterRegistry,
    val failure: Failure?,
) : suspend (C_2) -> List<Any?>? {
    override suspend fun invoke(scope: C_2): List<Any?>? {
        val lock = registry.lock as Ga.e_2
        lock.e()
        try {
            registry.failure = failure
            // A null result is still stored, which clears the earlier one, but the queued waiters
            // stay queued.
            if (failure == null) return null
            val waiters = registry.waiters as ArrayList<Any?>
            // The copy is taken before clearing, so the waiters returned are exactly those queued
            // up to now.
            val snapshot = T8.r_2.U0(waiters)
            waiters.clear()
            return snapshot
        } finally {
            lock.g(null)
        }
    }
}
