package app.media

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The app's image loader, a Koin singleton that the onboarding view model holds. The image library
 * it wrapped is not served here: images are fetched with OkHttp and kept in memory by URL.
 */
class CoilImageLoader(val context: Context) {
    /**
     * Concurrent map because preloadImages writes from IO threads while composition reads.
     */
    private val images = ConcurrentHashMap<String, ImageBitmap>()
    private val client = OkHttpClient()

    /** Fetches the image at [url] into memory, so that preloadImage shows it at once; a failure is logged. */
    suspend fun preloadImages(url: String) = withContext(Dispatchers.IO) {
        try {
            // use closes the response. A body that does not decode leaves the map unchanged.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                BitmapFactory.decodeStream(response.body!!.byteStream())?.let { images[url] = it.asImageBitmap() }
            }
        } catch (e: Exception) {
            // Every exception is only logged, so callers never see a failed fetch.
            Timber.e(e, "CoilImageLoader.preloadImages: $url")
        }
    }

    /** The image at [url], loaded if not yet in memory; a plain grey circle until it is there. */
    @Composable
    fun preloadImage(url: String, modifier: Modifier, contentScale: ContentScale?) {
        // Remembered per URL, so a new URL starts again from the in-memory cache.
        var image by remember(url) { mutableStateOf(images[url]) }
        if (image == null) {
            // Keyed on url, so a new URL cancels the old load and starts another.
            LaunchedEffect(url) {
                preloadImages(url)
                // Still null after a failed load, so the grey circle stays. No further attempt is
                // made while url and composition stay the same.
                image = images[url]
            }
            Box(modifier.background(Color.LightGray, CircleShape))
        } else {
            // Fit is used when no scale is given.
            Image(image!!, contentDescription = null, modifier = modifier, contentScale = contentScale ?: ContentScale.Fit)
        }
    }
}
