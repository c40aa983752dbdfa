@file:Suppress("UNCHECKED_CAST")

package Aa

import com.cysarex.assistant.db.home_db.HomeButtonModel
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.LocalParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import rtc.AllySpeaking
import app.livekit.call.MessageReceived
import app.livekit.call.Idle
import app.livekit.call.LiveKitClientManager
import rtc.NoSpeakers
import app.livekit.call.Connected
import rtc.RoomUnavailable
import rtc.UserSpeaking
import app.livekit.call.VideoAvailable
import app.livekit.call.WebRtcState
import app.voice.session.CalendarState
import app.voice.session.CameraPermissionState
import app.voice.session.ConnectedState
import app.voice.session.ErrorState
import app.voice.session.IdleState as SilentState
import app.voice.session.ConnectionStatus as Speaker
import app.voice.session.ActiveState as SpeakingState
import app.voice.session.RoomStateHolder as VoiceInputStateHolder
import app.voice.session.WeatherState
import timber.log.Timber
import app.photos.PhotoCache as HomeButtonsHolder

/**
 * Flow collector shared by several call sites; [kind] selects what is done with each value for [owner].
 * The home buttons' branch, the room events' call states (3) and the voice chat's (11) are in the
 * build; the rest waits in the twin under src/outside/java.
 */
final class DispatchingCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val u = value as RoomEvent
                val log = Timber.Forest
                log.d("LiveKitClientManager.roomEvents: $u")
                val d = owner as LiveKitClientManager
                if (u is RoomEvent.ActiveSpeakersChanged) {
                    log.i("LiveKitClientManager.ActiveSpeakersChanged: ${u.speakers}")
                    val list = u.speakers
                    // An empty speaker list means silence; otherwise only the first speaker
                    // decides between the user and the ally state.
                    if (list.isNotEmpty()) {
                        if (list.first() is LocalParticipant) {
                            d.updateWebRtcState(UserSpeaking)
                        } else {
                            d.updateWebRtcState(AllySpeaking)
                        }
                    } else {
                        d.updateWebRtcState(NoSpeakers)
                    }
                } else if (u is RoomEvent.DataReceived) {
                    // handle data received
                    val message = String(u.data, Charsets.UTF_8)
                    val topic = u.topic
                    log.d("LiveKitClientManager.DataReceived: topic: $topic, data: $message")
                    d.updateWebRtcState(MessageReceived(topic, message))
                } else if (u is RoomEvent.Disconnected) {
                    d.updateWebRtcState(Idle)
                } else if (u is RoomEvent.Connected) {
                    // A missing room produces an error state rather than a Connected wrapping
                    // null.
                    val room = d.room
                    if (room == null) {
                        d.updateWebRtcState(RoomUnavailable())
                    } else {
                        d.updateWebRtcState(Connected(room))
                    }
                } else if (u is RoomEvent.TranscriptionReceived) {
                    val messages = u.transcriptionSegments
                    // Each chat message becomes its own MessageReceived on the chat topic, so several
                    // messages give several state updates, in list order.
                    for (chatMessage in messages) {
                        val jsonObject = JSONObject().apply {
                            put("message", chatMessage.text)
                            put("timestamp", chatMessage.endTime)
                            put("id", chatMessage.id)
                        }
                        val jsonString = jsonObject.toString()
                        d.updateWebRtcState(MessageReceived("lk-chat-topic", jsonString))
                    }
                } else if (u is RoomEvent.TrackPublished) {
                    log.i("LiveKitClientManager.TrackPublished: ${u.publication.kind}")
                    val video = u.publication
                    // Only video publications with their track (one not yet subscribed has none) are
                    // forwarded; the rest are logged and then dropped.
                    if (video.kind == Track.Kind.VIDEO && video.track is VideoTrack) {
                        val remoteVideo = video.track as VideoTrack
                        log.i("LiveKitClientManager.TrackPublished: ${remoteVideo.name}")
                        d.updateWebRtcState(VideoAvailable(remoteVideo))
                    }
                }
            }

            11 -> {
                val o = value as WebRtcState
                val log = Timber.Forest
                log.d("VoiceInputStateHolder.handleWebRtcState: $o")
                val k = owner as VoiceInputStateHolder
                when (o) {
                    is RoomUnavailable -> {
                        // The stream is stopped before the player is released; once released, the
                        // player cannot play the RoomReady sound.
                        k.soundPlayer.soundPool?.stop(k.soundPlayer.streamId)
                        k.soundPlayer.release()
                        k.state.value = ErrorState("Room is null")
                    }

                    NoSpeakers -> k.state.value = SilentState
                    is Idle -> k.state.value = SpeakingState(Speaker.Idle)
                    AllySpeaking -> {
                        // Both branches set the same state, so the ally speaker replaces any
                        // earlier state.
                        if (k.state.value is SpeakingState) {
                            k.state.value = SpeakingState(Speaker.Ally)
                        } else {
                            k.state.value = SpeakingState(Speaker.Ally)
                        }
                    }
                    UserSpeaking -> {
                        k.state.value = SpeakingState(Speaker.User)
                    }
                    is VideoAvailable -> {
                        k.videoTrack.value = o.video
                        log.i("VoiceInputStateHolder.VideoAvailable: ${k.videoTrack.value as VideoTrack}")
                    }
                    is MessageReceived -> {
                        val payload = o.msg
                        // Topics other than weather, calendar and camera leave the voice state
                        // unchanged.
                        when (o.topic) {
                            "weather" -> k.state.value = WeatherState
                            "calendar" -> {
                                val msg = k.calendarInfoAdapter.fromJson(payload)
                                k.calendarStartDate.value = msg?.start_date ?: ""
                                k.calendarEndDate.value = msg?.end_date ?: ""
                                k.state.value = CalendarState
                            }

                            "camera" -> {
                                when (payload) {
                                    "camera_enable" -> {
                                        // Permission check
                                        if (k.hasCameraPermission) {
                                            k.cameraEnabled.value = true
                                            k.updateCamera(true)
                                        } else {
                                            k.state.value = CameraPermissionState
                                        }
                                    }

                                    "camera_disable" -> {
                                        k.cameraEnabled.value = false
                                        k.updateCamera(false)
                                    }
                                }
                            }
                        }
                    }
                    is Connected -> {
                        k.state.value = ConnectedState
                        k.room.value = o.room
                        // The stream that is already playing is stopped before the connect sound
                        // starts, so the two never overlap; the sound plays once at full volume on
                        // both channels.
                        k.soundPlayer.soundPool?.stop(k.soundPlayer.streamId)
                        k.soundPlayer.soundPool?.play(k.soundPlayer.soundId, 1.0f, 1.0f, 0, 0, 1.0f)
                    }
                }
            }
            else -> {
                // Hidden buttons are filtered out before sorting, and the holder's list is then
                // replaced in full, so an empty input list clears it.
                val list = value as List<*>
                val visible = ArrayList<Any?>()
                for (button in list) {
                    if ((button as HomeButtonModel).visible) {
                        visible.add(button)
                    }
                }
                val sorted = visible.sortedBy { (it as HomeButtonModel).index }
                (owner as HomeButtonsHolder).buttons.clear()
                (owner as HomeButtonsHolder).buttons.addAll(sorted as Collection<HomeButtonModel>)
            }
        }
    }
}
