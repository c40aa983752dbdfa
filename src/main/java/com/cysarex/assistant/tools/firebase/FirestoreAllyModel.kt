/*
 * Ally record whose generated Moshi adapter maps snake_case JSON keys to camelCase properties;
 * unannotated properties use their own names as keys. Every property is nullable, so null JSON
 * values decode without error.
 */
package com.cysarex.assistant.tools.firebase

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FirestoreAllyModel(
    @Json(name = "creator_uid") val creatorUid: String?,
    @Json(name = "ally_id") val allyId: String?,
    @Json(name = "local_id") val localId: String?,
    @Json(name = "voice_id") val voiceId: String?,
    @Json(name = "voice_name") val voiceName: String?,
    val name: String?,
    val personality: String?,
    @Json(name = "communication_style") val communicationStyle: String?,
    val adjectives: String?,
    @Json(name = "language_iso") val languageIso: String?,
    val language: String?,
    val type: String?,
    @Json(name = "background_hex") val backgroundHex: String?,
    @Json(name = "tint_hex") val tingHex: String?
)
