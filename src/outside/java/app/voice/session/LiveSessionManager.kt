package app.voice.session

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.livekit.call.LiveKitClientManager
import app.livekit.call.LiveKitProvider
import app.logging.Logger2
import com.google.android.gms.internal.location.zzbi
import com.cysarex.assistant.chat.AskEnvisionException
import io.livekit.android.room.track.Track
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Locale

abstract class LiveSessionManager(
    val roomProvider: LiveKitProvider,
    application: Application
) {
    /**
     * Fused location client built from the application, shared by every resolveCityName call.
     */
    val locationClient = zzbi(application)
    var scope: kotlinx.coroutines.CoroutineScope? = null
    var isActive = false
    /**
     * Default voice id, used until a caller replaces it.
     */
    var voiceId = "21m00Tcm4TlvDq8ikWAM"
    var cityName = ""
    var regionName = ""
    var countryName = ""
    val isActiveState = mutableStateOf(false)
    val errorState = mutableStateOf<String?>(null)
    val textState = mutableStateOf<String?>(null)
    val transcriptState = mutableStateOf("")
    val statusState = mutableStateOf("")

    /**
     * Returns "" whenever location, permission or geocoding fails, so callers can treat empty as
     * no city.
     */
    suspend fun resolveCityName(application: Application): String {
        try {
            // Priority 100 requests a high-accuracy fix; the task can yield null when no fix is
            // available.
            val location = locationClient.getCurrentLocation(100, null).await()
            if (location != null) {
                Logger2.logger.debug("Latitude: ${location.latitude}, Longitude: ${location.longitude}")
                val geocoder = android.location.Geocoder(application, Locale.getDefault())
                // Asks for at most one address; the result may be null or empty.
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)?.toMutableList()
                if (!addresses.isNullOrEmpty()) {
                    val address = addresses[0]
                    // Without an admin area the text is "locality, country"; a null locality or
                    // country prints as "null".
                    val cityName = if (address.adminArea == null) {
                        address.locality + ", " + address.countryName
                    } else {
                        address.locality + ", " + address.adminArea + ", " + address.countryName
                    }
                    Logger2.logger.info("City: $cityName")
                    return cityName
                } else {
                    Logger2.logger.debug("Addresses empty or null")
                }
            } else {
                Logger2.logger.debug("Location not available")
            }
        } catch (e: java.io.IOException) {
            Logger2.logger.error(e, "IOException during geocoding")
        } catch (e: SecurityException) {
            Logger2.logger.error(e, "SecurityException: location permissions might be missing")
        } catch (e: AskEnvisionException) {
            Logger2.logger.error(e, "Error getting location")
        }
        // Reached on every failed path, including caught exceptions.
        return ""
    }

    abstract fun onRoomEvent(event: app.assistant.ProcessStoredValueContinuation): Any?
    abstract fun setCameraEnabled(enabled: Boolean)
    abstract fun setMicEnabled(enabled: Boolean)

    fun setVideoEnabled(enabled: Boolean) {
        // Does nothing when no scope has been set.
        scope?.launch {
            // Assumes the provider is a LiveKitClientManager; any other provider throws
            // ClassCastException inside the launched job.
            val liveKitClient = roomProvider as LiveKitClientManager
            Logger2.logger.info("LiveKitClientManager.updateVideoStatus: $enabled")
            liveKitClient.room?.let { room ->
                room.localParticipant.setTrackEnabled(Track.Source.CAMERA, enabled)
            } ?: Logger2.logger.error(
                IllegalStateException("Null LiveKit Room"),
                "LiveKitClientManager.updateVideoStatus: "
            )
        }
    }
}
