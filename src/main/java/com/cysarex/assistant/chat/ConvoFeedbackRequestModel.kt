/*
 * Carries feedback about a conversation room, serialized by Moshi with snake_case JSON keys.
 */
package com.cysarex.assistant.chat

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConvoFeedbackRequestModel(
    @Json(name = "additional_comments")
    val additionalComments: String,
    @Json(name = "feedback_type")
    val feedbackType: String,
    @Json(name = "room_name")
    val roomName: String,
    @Json(name = "user_id")
    val userId: String,
)
