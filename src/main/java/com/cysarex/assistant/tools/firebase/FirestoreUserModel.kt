/*
 * Describes a user record as JSON, with Moshi's generated adapter mapping snake_case keys such as
 * account_type and about_you onto camelCase properties.
 */
package com.cysarex.assistant.tools.firebase

import app.auth.AboutYou
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so JSON missing any key still parses and leaves that field null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FirestoreUserModel(
    val uid: String?,
    val name: String?,
    val email: String?,
    val phone: String?,
    @Json(name = "account_type") val accountType: String?,
    @Json(name = "signin_method") val signInMethod: String?,
    @Json(name = "about_you") val aboutYou: AboutYou?,
    @Json(name = "selected_ally") val selectedAlly: String?,
    val allies: List<String>?
)
