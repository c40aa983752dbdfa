/*
 * Holds a response carrying only a status string, read through a generated Moshi adapter.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeedbackResponseModel(
    val status: String
)
