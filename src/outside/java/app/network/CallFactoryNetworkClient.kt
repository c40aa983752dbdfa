/*
 * Adapts an OkHttpClient to NetworkClient. The suspending execute converts the request and
 * enqueues the call with a CallContinuation that also handles cancellation. It then hands the
 * converted response to block.
 */
package app.network

import ally.settings.CallContinuation
import app.compose.helpers.NetworkClient
import app.compose.helpers.NetworkRequest
import app.compose.helpers.NetworkResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient

@JvmInline
value class CallFactoryNetworkClient(
    private val callFactory: OkHttpClient,
) : NetworkClient {
    companion object {
        @JvmStatic
        suspend fun <T> OkHttpClient.execute(
            request: NetworkRequest,
            block: suspend (NetworkResponse) -> T
        ): T {
            // Building the request suspends because toOkHttpRequest reads the whole request body
            // into memory first.
            val call = newCall(request.toOkHttpRequest())
            // use closes the response once block returns or throws, so block must finish reading
            // the body before it returns.
            return suspendCancellableCoroutine { continuation ->
                // The same callback resumes the coroutine and cancels the call on cancellation.
                val callback = CallContinuation(call, continuation)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }.use { response -> block(response.toNetworkResponse()) }
        }
    }
}
