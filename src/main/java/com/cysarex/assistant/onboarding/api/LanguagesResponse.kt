/*
 * Models a JSON object whose languages array holds iso and name pairs, read through
 * Moshi-generated adapters.
 */
package com.cysarex.assistant.onboarding.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LanguagesResponse(
    @Json(name = "languages") val languages: List<AllyLanguage>
) {
    /**
     * id is computed from iso on every read, so the two always match.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class AllyLanguage(
        @Json(name = "iso") val iso: String,
        @Json(name = "name") val name: String
    ) {
        // Exposes the ISO code as the language id
        @Json(name = "id")
        val id: String
            get() = iso
    }
}
