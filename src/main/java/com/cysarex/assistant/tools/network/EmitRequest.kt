/*
 * Request body pairing a GptBody with voice, user_id and a response-events flag; metadata defaults
 * to null.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class EmitRequest(
    val gpt: GptBody,
    val voice: String,
    val user_id: String,
    val metadata: Any? = null,
    val enable_response_events: Boolean
)
