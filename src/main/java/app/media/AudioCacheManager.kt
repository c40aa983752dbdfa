package app.media

import android.content.Context
import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer

import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioCacheManager(val context: Context) {
  lateinit var exoCache: SimpleCache
  lateinit var cacheDataSourceFactory: CacheDataSource.Factory
  lateinit var player: ExoPlayer
  val playerEvents = MutableStateFlow<MediaPlayerState>(PlayerIdle)
  val playbackState = playerEvents.asStateFlow()

  /** Cache progress per uri; set to 1.0 once the file is fully cached. */
  val preloadedFiles = MutableStateFlow<Map<Uri, Float>>(emptyMap())
  var initialized = false

  fun addAndCache(uri: Uri) {
    player.setMediaItem(MediaItem.fromUri(uri))
    player.prepare()
    player.playWhenReady = true

    val cacheKey = CacheKeyFactory.DEFAULT.buildCacheKey(DataSpec(uri))

    // Checks the file's stored length from offset 0 (unknown before its first caching), so a partly
    // cached file still gets cached.
    val contentLength = ContentMetadata.getContentLength(exoCache.getContentMetadata(cacheKey))
    val isFullyCached = contentLength > 0 && exoCache.isCached(cacheKey, 0L, contentLength)

    if (!isFullyCached) {
      // Playback is already started above, so caching runs alongside it on IO and failures are
      // only logged.
      CoroutineScope(Dispatchers.IO).launch {
        try {
          cacheUri(uri)
        } catch (e: Exception) {
          Timber.e(e, "Failed to cache while playing: $uri")
        }
      }
    }
  }

  suspend fun cacheUri(uri: Uri): Unit =
      withContext(Dispatchers.IO) {
        try {
          val dataSpec =
              DataSpec.Builder()
                  .setUri(uri)
                  .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
                  .build()
          val dataSource = cacheDataSourceFactory.createDataSource()
          val cacheWriter =
              CacheWriter(dataSource, dataSpec, null) { requestLength, bytesCached, _ ->
                if (requestLength > 0) {
                  // Assigns a new map in one atomic update, so collectors see a new value on each
                  // update and a concurrent caching of another uri keeps its entry.
                  // For example, 250000 of 1000000 bytes gives 0.25.
                  preloadedFiles.update { it + (uri to bytesCached.toFloat() / requestLength) }
                }
              }
          cacheWriter.cache()
          // Set after cache() returns, since progress callbacks may never reach exactly 1.0.
          preloadedFiles.update { it + (uri to 1.0f) }
        } catch (e: Exception) {
          Timber.e(e, "Failed to preload single file: $uri")
        }
      }

  fun clearPlaylist() {
    player.stop()
    player.clearMediaItems()
  }
}
