package app.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

// Awaits the task; any failure other than cancellation is wrapped in a FirebaseException
suspend fun <T> Task<T>.AwaitTaskCoroutine(): T = coroutineScope {
    // Awaits inside coroutineScope, so a failed task surfaces as an exception here rather than as
    // a result value.
    try {
        this@AwaitTaskCoroutine.await()
    } catch (e: CancellationException) {
        // Cancellation is rethrown unwrapped so the caller's coroutine still cancels normally.
        throw e
    } catch (e: Exception) {
        throw FirebaseException("Firebase operation failed", e)
    }
}
