/*
 * Plain text message part whose type is always fixed to text.
 */
package com.cysarex.assistant.tools.network

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TextContent(val text: String) : ContentBody("text")
