package app.voice.session

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.ally.UserDbRepo
import app.auth.FirebaseAuthWrapper
import app.livekit.call.LiveKitProvider
import app.media.AllyEditRepositoryType
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.settings.ProfileLoader
import com.cysarex.assistant.webrtc.MessageCalendarInfo
import com.cysarex.assistant.webrtc.RoomTokenResultModel
import com.cysarex.assistant.webrtc.WebRtcRepo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack

/**
 * The voice chat's state holder (the call states of Aa/DispatchingCollector kind 11 and the room's events), built by
 * DefinitionLambda 3 with the text chat's dependencies minus its ScopeHolder.
 */
class RoomStateHolder(
    val application: Application,
    roomProvider: LiveKitProvider,
    val webRtcRepo: WebRtcRepo,
    val imageHolder: BitmapPreparer,
    val analytics: AllyEditRepositoryType,
    override val soundPlayer: AuthRepositoryType,
    val userDbRepo: UserDbRepo,
    val profileLoader: ProfileLoader,
    val authProvider: FirebaseAuthWrapper,
) : LiveSessionManager(roomProvider, application) {
    /**
     * The screen starts idle. [state] is this same MutableState, not a copy.
     */
    val uiState = mutableStateOf<UiState>(IdleState)
    val state get() = uiState
    var tokenResult: RoomTokenResultModel? = null
    var roomLocation = ""
    var locationEnabled = false
    var hasCameraPermission = false
    val room = mutableStateOf<Room?>(null)
    val videoTrack = mutableStateOf<VideoTrack?>(null)
    val cameraEnabled = mutableStateOf(false)
    val calendarStartDate = mutableStateOf("")
    val calendarEndDate = mutableStateOf("")
    /**
     * Moshi's reflective Kotlin factory builds the calendar info adapter, once per holder.
     */
    val calendarInfoAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(MessageCalendarInfo::class.java)

    /**
     * This only records the permission; VoiceInputScreen reads it once, at its first composition.
     */
    override fun setCameraPermissionGranted(enabled: Boolean) {
        hasCameraPermission = enabled
    }

    /** The location permission gates the city lookup in CreateRoomCoroutine. */
    override fun setLocationPermissionGranted(enabled: Boolean) {
        locationEnabled = enabled
    }

    fun updateCamera(enabled: Boolean) = setVideoEnabled(enabled)

    /** What is said in the room (the transcription's segments) becomes the screen's transcript. */
    fun onRoomEvent(event: RoomEvent) {
        // All other room events are ignored.
        if (event is RoomEvent.TranscriptionReceived) {
            // Segments are joined with single spaces, e.g. "Hello" and "there" give "Hello there".
            // The transcript replaces whatever state was shown before.
            uiState.value = TranscriptState(event.transcriptionSegments.joinToString(" ") { it.text })
        }
    }
}
