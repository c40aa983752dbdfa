/*
 * Image part of a message whose type is fixed to image_url, wrapping one ImageUrl.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageContent(
    val image_url: ImageUrl
) : ContentBody("image_url")
