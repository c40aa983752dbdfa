package ally.settings

import elements.Element
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pairs.PairCollector
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges an OkHttp async callback to a suspending coroutine; also serves as the coroutine's
 * cancellation handler.
 */
class CallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {

    override fun onFailure(call: Call, e: IOException) {
        // A failure caused by cancelling the call is not reported, since the coroutine is already
        // cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    // Cancellation handler: cancels the underlying call and ignores any failure doing so.
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }
}

// Builds a callback that hands each received element to the collector together with the fixed first one.
internal fun pairWith(collector: PairCollector, first: Element): (Element) -> Unit = { second ->
    collector.accept(first, second)
}
