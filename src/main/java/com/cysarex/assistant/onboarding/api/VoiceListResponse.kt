/*
 * Models a JSON list of voices and variants for one language code, with every field nullable.
 */
package com.cysarex.assistant.onboarding.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VoiceListResponse(
    @Json(name = "lang_code") val langCode: String?,
    val variants: List<String>?,
    val voices: List<Voice>?
) {
    /**
     * Keys match property names except preview_url, which fills previewUrl.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Voice(
        val id: String?,
        val name: String?,
        @Json(name = "preview_url") val previewUrl: String?
    )
}
