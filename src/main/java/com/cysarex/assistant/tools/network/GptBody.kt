/*
 * Groups the model name, message list and max_tokens limit; property names serialize unchanged as
 * JSON keys.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class GptBody(
    val model: String,
    val messages: List<MessageBody>,
    val max_tokens: Int,
)
