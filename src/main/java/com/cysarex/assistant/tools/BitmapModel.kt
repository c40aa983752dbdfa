/*
 * Ties an image id to its bitmap; isUploaded can change in place.
 */
package com.cysarex.assistant.tools

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class BitmapModel(
    val imageId: String,
    val bitmap: Bitmap,
    var isUploaded: Boolean
)
