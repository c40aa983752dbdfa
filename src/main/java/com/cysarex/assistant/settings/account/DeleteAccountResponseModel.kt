/*
 * Moshi-decoded reply to account deletion; both properties are non-null, so Moshi rejects JSON
 * that lacks either key.
 */
package com.cysarex.assistant.settings.account

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeleteAccountResponseModel(
    val message: String,
    @Json(name = "deleted_from_auth") val deletedFromAuth: Boolean
)
