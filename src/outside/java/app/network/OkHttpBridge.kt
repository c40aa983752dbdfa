/*
 * Converts requests and responses between OkHttp types and the app's NetworkRequest and
 * NetworkResponse models.
 */
package app.network

import app.compose.helpers.CodeSentState
import app.compose.helpers.NetworkHeaders
import app.compose.helpers.NetworkRequest
import app.compose.helpers.NetworkResponse
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Header names are lowercased before grouping, so "Set-Cookie: a" and "set-cookie: b" merge into
 * set-cookie -> [a, b]. The body stays an unread source.
 */
fun Response.toNetworkResponse(): NetworkResponse = NetworkResponse(
    code, sentRequestAtMillis, receivedResponseAtMillis, NetworkHeaders(
        headers.groupBy({ (name, _) -> name.lowercase() }, { (_, value) -> value }).toMap()
    ), body?.let { CodeSentState(it.source()) }, this
)

suspend fun NetworkRequest.toOkHttpRequest(): Request = Request.Builder().apply {
    url(url)
    // The body is passed with no media type, and a null body gives a null RequestBody.
    method(method, body?.readByteString()?.toRequestBody(null))
    // Each value is added on its own, so a name with several values produces repeated header
    // lines.
    headers(headers.map.asSequence().fold(Headers.Builder()) { hBuilder, (name, values) ->
        values.forEach { value -> hBuilder.add(name, value) }
        hBuilder
    }.build())
}.build()
