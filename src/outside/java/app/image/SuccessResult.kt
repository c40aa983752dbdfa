package app.image

import app.cache2.CacheKey
import app.core.Image
import app.source.DataSource

/**
 * The result of a [Request] that succeeded.
 */
internal data class SuccessResult(
    val image: Image,
    override val request: Request,
    val dataSource: DataSource,
    val memoryCacheKey: CacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult
