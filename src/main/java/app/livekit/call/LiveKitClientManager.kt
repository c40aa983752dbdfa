/*
 * Wraps one LiveKit room and turns its events into a single observable call state. initCallClient
 * builds the room with Bluetooth-first audio routing. join builds the room on demand, starts a
 * collector that forwards every room event to eventBus and maps some of them onto stateHolder,
 * then connects. sendChatMessage publishes JSON chat data over the room, and leave disconnects it
 * while keeping the room for reuse.
 */
package app.livekit.call

import Aa.DispatchingCollector
import android.content.Context
import com.cysarex.assistant.chat.text.LivekitChatMessageModel
import com.squareup.moshi.JsonAdapter
import com.twilio.audioswitch.AudioDevice
import io.livekit.android.AudioOptions
import io.livekit.android.AudioType
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.BroadcastEventBus
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import livekit.org.webrtc.audio.JavaAudioDeviceModule
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class LiveKitClientManager(private val context: Context) : LiveKitProvider {

    override var room: Room? = null
    /**
     * Replaced by the scope passed to initCallClient; until then join's collector runs here, and
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /** The collector of the joined room's events; the next join cancels it. */
    private var roomEvents: Job? = null
    /** Every event of the joined room, for the voice screen's collectors. */
    val eventBus = BroadcastEventBus<RoomEvent>()
    private val audioSwitchHandler: AudioSwitchHandler

    /**
     * Starts at Idle and changes only through updateWebRtcState.
     */
    private val connectionState = MutableStateFlow<WebRtcState>(Idle)
    override val stateHolder: StateFlow<WebRtcState> = connectionState.asStateFlow()

    init {
        audioSwitchHandler = AudioSwitchHandler(context)
    }

    override fun initCallClient(scope: CoroutineScope) {
        Timber.i("LiveKitClientManager.initCallClient: ")
        val preferredDevices = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java
        )
        // AudioSwitch picks the first available device in this order, so a Bluetooth headset wins
        // over a wired one and the speakerphone is the fallback.
        audioSwitchHandler.preferredDeviceList = preferredDevices
        this.scope = scope
        val audioTrackOptions = LocalAudioTrackOptions()
        val cameraPosition = CameraPosition.FRONT
        var videoTrackOptions = LocalVideoTrackOptions(position = cameraPosition)
        var audioDeviceModuleCustomizer: (JavaAudioDeviceModule.Builder) -> Unit = { }
        val audioOutputType = AudioType.MediaAudioType()
        val audioOptions = AudioOptions(
            audioOutputType = audioOutputType,
            audioHandler = audioSwitchHandler,
            javaAudioDeviceModuleCustomizer = audioDeviceModuleCustomizer
        )
        val overrides = LiveKitOverrides(audioOptions = audioOptions)

        // Built with the audio overrides, so LiveKit routes audio through the AudioSwitch handler
        // configured above.
        room = LiveKit.create(
            appContext = context,
            options = RoomOptions(
                audioTrackCaptureDefaults = audioTrackOptions,
                videoTrackCaptureDefaults = videoTrackOptions
            ),
            overrides = overrides
        )
    }

    override suspend fun join(url: String, token: String) {
        // A join without a prior initCallClient creates the room here, passing the current scope
        // field, which is still the default scope.
        if (this.room == null) initCallClient(scope)
        var room = this.room
        if (room != null) {
            // Events are collected in the call scope before connecting, so the Connected event
            // is not missed.
            roomEvents?.cancel()
            // Cancelling the previous collector first keeps repeated joins from forwarding each
            // event twice.
            roomEvents = scope.launch() {
                // Map room events onto call states.
                this@LiveKitClientManager.room!!.events.collect { event ->
                    eventBus.postEvent(event)
                    when (event) {
                        is RoomEvent.Connected -> updateWebRtcState(Connected(event.room))
                        is RoomEvent.DataReceived ->
                            updateWebRtcState(MessageReceived(event.topic, event.data.decodeToString()))
                        is RoomEvent.TrackSubscribed -> {
                            val track = event.track
                            // Only video subscriptions become a state; audio track subscriptions
                            // change nothing here.
                            if (track is VideoTrack) {
                                updateWebRtcState(VideoAvailable(track))
                            }
                        }
                        else -> DispatchingCollector(this@LiveKitClientManager, 3).emit(event)
                    }
                }
            }
            // Failures thrown by connect propagate to the caller uncaught.
            return this.room!!.connect(url, token)
        }

        // Not reached: a null room is created above.
        Timber.e(IllegalStateException("Null LiveKit Room"), "LiveKitClientManager.join: ")
    }

    /**
     * Only disconnects; the room object stays set and its event collector keeps running until the
     * next join cancels it.
     */
    override fun leave() {
        Timber.i("LiveKitClientManager.leave: ")
        val room = this.room
        if (room != null) {
            room.disconnect()
        }
    }

    override suspend fun sendChatMessage(msg: String, encoder: JsonAdapter<LivekitChatMessageModel>) {
        Timber.i("LiveKitClientManager.sendChatMessage: $msg")
        val currentRoom = room
        // Without a room or a local identity, the message is only logged as an error and nothing
        // is sent.
        if (currentRoom == null || currentRoom.localParticipant.identity == null) {
            Timber.e(IllegalStateException("Null Room"), "LiveKitClientManager.sendChatMessage: ")
        } else {
            val identity = currentRoom.localParticipant.identity!!
            val chatMessageModel = LivekitChatMessageModel(
                id = identity,
                message = msg,
                timestamp = System.currentTimeMillis(),
            )

            try {
                // Moshi serializes the model to JSON, and toByteArray encodes that string as
                // UTF-8.
                val bytes = encoder.toJson(chatMessageModel).toByteArray()

                currentRoom.localParticipant.publishData(bytes, topic = "lk-chat-topic")
            } catch (e: Exception) {
                // Cancellation is rethrown so the caller's coroutine still stops; any other
                // failure is only logged, so callers never learn that a send failed.
                if (e is CancellationException) throw e
                Timber.e(e, "LiveKitClientManager.sendChatMessage: msg: $msg")
            }
        }
    }

    override fun updateWebRtcState(newState: WebRtcState) {
        Timber.i("LiveKitClientManager.updateWebRtcState: $newState")
        // StateFlow drops a value equal to the current one, so two identical MessageReceived
        // states in a row, say topic null and msg "hi" twice, reach collectors once.
        connectionState.value = newState
    }
}
