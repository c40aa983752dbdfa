package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Opening and decoding share one use block, which closes the stream even when decoding fails.
 */
object ContentBuilder {
    /** The picture behind a content or file [uri]; throws when it cannot be read or decoded. */
    fun decodeBitmap(context: Context, uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Not a picture: $uri")
}
