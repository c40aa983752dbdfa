package app.sync

import app.errors.Failure
import app.state.WaiterRegistry
import xa.C_2

/** Stores the pending result and, if it is set, hands back and clears the pending waiters. */
class DrainPendingCoroutine(
    val registry: WaiterRegistry,
    val failure: Failure?,
) : suspend (C_2) -> List<Any?>? {
    override suspend fun invoke(scope: C_2): List<Any?>? {
        val lock = registry.lock as Ga.e_2
        lock.e()
        try {
            registry.pendingFailure = failure
            // A null result is still stored, which clears the earlier one, but the pending waiters
            // stay queued.
            if (failure == null) return null
            val pending = registry.pending as ArrayList<Any?>
            // The copy is taken before clearing, so the waiters returned are exactly those pending
            // up to now.
            val snap = T8.r_2.U0(pending)
            pending.clear()
            return snap
        } finally {
            lock.g(null)
        }
    }
}
