package app.sync

import app.errors.Failure
import app.state.WaiterRegistry
import kotlin.coroutines.resume
import xa.C_2

/** Resumes the waiter at once if a result is already stored, otherwise queues it. */
class AwaitWaiterCoroutine(
    val registry: WaiterRegistry,
    val waiter: xa.m,
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        (registry.lock as Ga.e_2).e()
        val failure = registry.failure as Failure?
        val lock = registry.lock as Ga.e_2
        if (failure != null) {
            // The lock is released before resuming, so the waiter never runs while it is held.
            lock.g(null)
            waiter.resume(failure)
        } else {
            (registry.waiters as ArrayList<Any?>).add(waiter)
            lock.g(null)
        }
    }
}
