/*
 * Image reference whose detail defaults to high when it is not passed.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageUrl(
    val url: String,
    val detail: String = "high"
){
    /**
     * Keeps the URL text out of logs by reporting only whether it is non-empty; an empty url shows
     * urlAvailable='false'.
     */
    override fun toString(): String {
        return "ImageUrl(urlAvailable='${url.isNotEmpty()}', detail='$detail')"
    }
}
