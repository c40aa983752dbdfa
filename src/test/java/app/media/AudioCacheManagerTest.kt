/*
 * Tests AudioCacheManager against a real SimpleCache, with the cache, the cache-backed source
 * factory and the player wired by hand. One test follows a clip from cacheUri into preloadedFiles
 * and the disk, then through addAndCache and the listener into playbackState. The other runs 200
 * cacheUri calls at once.
 */
package app.media

import android.content.Context
import android.net.Uri
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.test.core.app.ApplicationProvider
import app.settings.awaitMain
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioCacheManagerTest {
    @Test
    fun cachedClipIsStoredUnderAudioCacheAndItsCompletionReachesTheListener() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The set-up that MainActivity.onCreate gives the manager.
        val manager = AudioCacheManager(context)
        val cacheDir = File(context.cacheDir, "audio_cache")
        // NoOpCacheEvictor never removes spans, so every byte written stays on disk until release.
        manager.exoCache = SimpleCache(cacheDir, NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        manager.cacheDataSourceFactory = CacheDataSource.Factory().setCache(manager.exoCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        manager.player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(manager.cacheDataSourceFactory)).build()
        // Registered before addAndCache so the events of the added item reach it.
        manager.player.addListener(PlaybackCacheListener(manager))
        val file = File(javaClass.getResource("/clip.wav")!!.toURI())
        val uri = Uri.fromFile(file)

        // cacheUri runs to completion first, so the checks see its final state: progress 1f, bytes
        // 0 to the file length cached under the URI's string key, and at least one .exo span file.
        runBlocking { manager.cacheUri(uri) }
        assertEquals(1f, manager.preloadedFiles.value[uri])
        assertTrue(manager.exoCache.isCached(uri.toString(), 0, file.length()))
        assertTrue(cacheDir.walk().any { it.name.endsWith(".exo") })

        manager.addAndCache(uri)
        // Player events arrive on the main looper, which awaitMain idles in 10 ms steps for up to
        // 10 s.
        awaitMain { manager.playbackState.value is CacheCompleted }
        assertEquals(CacheCompleted(uri), manager.playbackState.value)
        manager.player.release()
        // A SimpleCache holds its folder until released, and the next test opens the same
        // audio_cache folder.
        manager.exoCache.release()
    }

    @Test
    fun clipsCachedTogetherEachKeepTheirCompletion() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = AudioCacheManager(context)
        manager.exoCache = SimpleCache(File(context.cacheDir, "audio_cache"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        manager.cacheDataSourceFactory = CacheDataSource.Factory().setCache(manager.exoCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        val clip = File(javaClass.getResource("/clip.wav")!!.toURI())
        // Each copy has its own name, and so its own URI and cache key.
        val uris = (1..200).map { Uri.fromFile(clip.copyTo(File(context.cacheDir, "clip$it.wav"))) }

        runBlocking { uris.map { launch(Dispatchers.IO) { manager.cacheUri(it) } }.joinAll() }

        // Only entries left at exactly 1f count, so a progress value overwritten by a concurrent
        // call lowers the total below 200.
        assertEquals(uris.size, uris.count { manager.preloadedFiles.value[it] == 1f })
        manager.exoCache.release()
    }
}
