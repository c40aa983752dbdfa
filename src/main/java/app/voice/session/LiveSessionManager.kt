/*
 * Base view model for a live voice session. It owns the room provider, a fused location client and
 * Compose state holders, and it leaves the room when cleared. resolveCityName turns one
 * high-accuracy location fix into a readable place string with the platform geocoder. It returns
 * an empty string when there is no fix or address, or after a handled failure. release stops the
 * sound player, leaves the room and drops the room reference. Video toggling runs on the stored
 * scope against whatever room is current at that moment.
 */
package app.voice.session

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.livekit.call.LiveKitProvider
import app.media.AuthRepositoryType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.cysarex.assistant.chat.AskEnvisionException
import com.google.android.gms.common.api.ApiException
import io.livekit.android.room.track.Track
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Locale

abstract class LiveSessionManager(
    val roomProvider: LiveKitProvider,
    application: Application
) : ViewModel() {
    val locationClient = LocationServices.getFusedLocationProviderClient(application)
    /**
     * Nullable and reassignable; while it is null, setVideoEnabled launches nothing.
     */
    var scope: kotlinx.coroutines.CoroutineScope? = viewModelScope
    var isActive = false
    var voiceId = "21m00Tcm4TlvDq8ikWAM"
    var cityName = ""
    var regionName = ""
    var countryName = ""
    val isActiveState = mutableStateOf(false)
    val errorState = mutableStateOf<String?>(null)
    val textState = mutableStateOf<String?>(null)
    val transcriptState = mutableStateOf("")
    val statusState = mutableStateOf("")

    suspend fun resolveCityName(application: Application): String {
        try {
            // A high-accuracy fix is requested; the task can yield null when no fix is
            // available.
            val location = locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).await()
            if (location != null) {
                Timber.d("Latitude: ${location.latitude}, Longitude: ${location.longitude}")
                val geocoder = android.location.Geocoder(application, Locale.getDefault())
                // Only the first match is requested; a null result is handled like an empty list.
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)?.toMutableList()
                if (!addresses.isNullOrEmpty()) {
                    val address = addresses[0]
                    // Example: locality Paris, admin area Île-de-France and country France give
                    // "Paris, Île-de-France, France"; with no admin area the result is "Paris,
                    // France".
                    val cityName = if (address.adminArea == null) {
                        address.locality + ", " + address.countryName
                    } else {
                        address.locality + ", " + address.adminArea + ", " + address.countryName
                    }
                    Timber.i("City: $cityName")
                    return cityName
                } else {
                    Timber.d("Addresses empty or null")
                }
            } else {
                Timber.d("Location not available")
            }
        } catch (e: java.io.IOException) {
            Timber.e(e, "IOException during geocoding")
        } catch (e: SecurityException) {
            Timber.e(e, "SecurityException: location permissions might be missing")
        } catch (e: AskEnvisionException) {
            Timber.e(e, "Error getting location")
        } catch (e: ApiException) {
            Timber.e(e, "Error getting location")
        }
        return ""
    }

    abstract val soundPlayer: AuthRepositoryType

    /**
     * Audio stops first, then the room is left, then the reference is cleared, so later mic or
     * video updates find no room and only log an error.
     */
    fun release() {
        soundPlayer.stop()
        roomProvider.leave()
        Timber.i("LiveKitClientManager.destroy: ")
        roomProvider.room = null
        isActive = false
    }

    /** Leaving the chat screen, in either mode, leaves the room. */
    override fun onCleared() {
        release()
    }

    abstract fun setCameraPermissionGranted(enabled: Boolean)
    abstract fun setLocationPermissionGranted(enabled: Boolean)

    /**
     * Returns at once; the camera track changes later on the launched coroutine.
     */
    fun setVideoEnabled(enabled: Boolean) {
        scope?.launch {
            Timber.i("LiveKitClientManager.updateVideoStatus: $enabled")
            roomProvider.room?.let { room ->
                room.localParticipant.setTrackEnabled(Track.Source.CAMERA, enabled)
            } ?: Timber.e(IllegalStateException("Null LiveKit Room"), "LiveKitClientManager.updateVideoStatus: "
            )
        }
    }
}
