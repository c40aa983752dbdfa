/*
 * Models the JSON body of a room-token request as one optional data object. Moshi generates an
 * adapter for each class, and @Json names map camelCase properties to snake_case keys.
 */
package com.cysarex.assistant.webrtc

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RoomTokenRequestModel(
    val data: Data?
) {

    /**
     * When a key is absent, decoding applies the defaults: onboarding null, textOnly false and tts
     * "azure".
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Data(
        val personality: String?,
        val bio: String?,
        @Json(name = "user_id") val userId: String?,
        val voice: String?,
        val locale: Locale?,
        val location: String?,
        val api_key: String?,
        val api_secret: String?,
        val ws_url: String?,
        val onboarding: Onboarding? = null,
        @Json(name = "text_only") val textOnly: Boolean = false,
        val tts: String = "azure"
    ) {

        @JsonClass(generateAdapter = true)
        @Keep
        data class Locale(
            val country: String?,
            val language: String?,
            val region: String?,
            val timeZone: String?,
            val usesMetricSystem: Boolean?,
        )

        /**
         * interactionType takes "talk" only when its key is missing; an explicit JSON null stays
         * null.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Onboarding(
            @Json(name = "ally_name") val allyName: String?,
            val name: String?,
            @Json(name = "interaction_type") val interactionType: String? = "talk",
        )
    }
}
