/*
 * One chat message: a role string plus an ordered list of ContentBody parts.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class MessageBody(
    val role: String,
    val content: List<ContentBody>
)
