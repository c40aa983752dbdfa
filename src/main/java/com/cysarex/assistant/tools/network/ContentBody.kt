/*
 * Sealed base for message content parts; subclasses pass a fixed type string, such as text or
 * image_url.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.Json

sealed class ContentBody(
    @Json(name = "type")
    val type: String?
)
