/*
 * Request body for account deletion; Moshi writes userId under the JSON key user_id.
 */
package com.cysarex.assistant.settings.account

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeleteAccountRequestModel(
    @Json(name = "user_id") val userId: String
)
