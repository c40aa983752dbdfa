package app.image

import android.content.Context
import app.files.FileSystem
import app.core.Extras
import app.size.Precision
import app.size.Scale
import app.size.Size2

/**
 * The configuration of a request.
 */
internal data class Options(
    val context: Context,
    val size: Size2,
    val scale: Scale,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
)
