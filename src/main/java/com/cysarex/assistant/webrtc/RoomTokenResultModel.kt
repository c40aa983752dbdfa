/*
 * Moshi adapters generated for these nested immutable data classes decode the room-token reply.
 * The reply holds a result with identity, room name, token and socket URL, plus metadata and
 * locale describing the user. Every field is nullable, so a JSON key that is missing or null
 * decodes to null rather than failing, and callers must check each value they use.
 */
package com.cysarex.assistant.webrtc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RoomTokenResultModel(
    val result: Result?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Result(
        val identity: String?,
        val metadata: Metadata?,
        @Json(name = "room_name")
        val roomName: String?,
        val token: String?,
        @Json(name = "ws_url")
        val wsUrl: String?
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Metadata(
            val biography: String?,
            val locale: Locale?,
            val location: String?,
            val personality: String?,
            @Json(name = "user_id")
            val userId: String?,
            val voice: String?
        ) {
            @Keep
            @JsonClass(generateAdapter = true)
            data class Locale(
                val country: String?,
                val language: String?,
                val region: String?,
                val timeZone: String?,
                val usesMetricSystem: Boolean?
            )
        }
    }
}
