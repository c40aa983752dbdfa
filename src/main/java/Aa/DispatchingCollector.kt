/*
 * Routes each value of a collected flow to one of three handlers chosen by kind. Kind 3 turns
 * LiveKit room events into WebRtcState updates on a LiveKitClientManager. Kind 11 turns those same
 * WebRtcState values into screen state, video, calendar and camera values on a RoomStateHolder.
 * Any other kind treats the value as a list of home buttons and refills a PhotoCache. Owner and
 * value are cast without checks, so an instance built with a kind that doesn't match its owner or
 * its flow's element type throws a ClassCastException on the first emission.
 */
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
import app.voice.session.IdleState
import app.voice.session.ConnectionStatus
import app.voice.session.ActiveState
import app.voice.session.RoomStateHolder
import app.voice.session.WeatherState
import timber.log.Timber
import app.photos.PhotoCache

/**
 * Flow collector shared by several call sites; [kind] selects what is done with each value for [owner].
 * The home buttons' branch, the room events' call states (3) and the voice chat's (11) are in the
 * build; the rest waits in the twin under src/outside/java.
 */
final class DispatchingCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * The branch depends only on kind, which is fixed at construction, so one instance always
     * handles a single owner type and value type.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                // A value that is not a RoomEvent throws here, before anything is logged.
                val event = value as RoomEvent
                Timber.d("LiveKitClientManager.roomEvents: $event")
                val manager = owner as LiveKitClientManager
                // Room events matched by none of the branches below are only logged by the debug
                // line above.
                if (event is RoomEvent.ActiveSpeakersChanged) {
                    Timber.i("LiveKitClientManager.ActiveSpeakersChanged: ${event.speakers}")
                    val list = event.speakers
                    if (list.isNotEmpty()) {
                        // Only the first speaker in the list decides the state. With speakers
                        // [local, remote] the state is UserSpeaking, and with [remote, local] it
                        // is AllySpeaking.
                        if (list.first() is LocalParticipant) {
                            manager.updateWebRtcState(UserSpeaking)
                        } else {
                            manager.updateWebRtcState(AllySpeaking)
                        }
                    } else {
                        // An empty speaker list means nobody is talking.
                        manager.updateWebRtcState(NoSpeakers)
                    }
                } else if (event is RoomEvent.DataReceived) {
                    // handle data received
                    val message = String(event.data, Charsets.UTF_8)
                    val topic = event.topic
                    Timber.d("LiveKitClientManager.DataReceived: topic: $topic, data: $message")
                    // The decoded text is forwarded without parsing, and consumers choose what to
                    // do by topic.
                    manager.updateWebRtcState(MessageReceived(topic, message))
                } else if (event is RoomEvent.Disconnected) {
                    // Disconnected maps to Idle, which kind 11 shows as
                    // ActiveState(ConnectionStatus.Idle) rather than IdleState.
                    manager.updateWebRtcState(Idle)
                } else if (event is RoomEvent.Connected) {
                    // A missing room produces an error state rather than a Connected wrapping
                    // null.
                    val room = manager.room
                    if (room == null) {
                        manager.updateWebRtcState(RoomUnavailable())
                    } else {
                        manager.updateWebRtcState(Connected(room))
                    }
                } else if (event is RoomEvent.TranscriptionReceived) {
                    val segments = event.transcriptionSegments
                    // Each segment becomes its own MessageReceived on the chat topic, so several
                    // segments give several state updates, in list order.
                    for (segment in segments) {
                        // A segment with text "hi", endTime 1200 and id "s1" becomes an object
                        // with message "hi", timestamp 1200 and id "s1".
                        val jsonObject = JSONObject().apply {
                            put("message", segment.text)
                            put("timestamp", segment.endTime)
                            put("id", segment.id)
                        }
                        val jsonString = jsonObject.toString()
                        // lk-chat-topic is not among the topics kind 11 reacts to, so under that
                        // handler these messages change no holder value.
                        manager.updateWebRtcState(MessageReceived("lk-chat-topic", jsonString))
                    }
                } else if (event is RoomEvent.TrackPublished) {
                    // Every publication is logged here, including the ones the filter below drops.
                    Timber.i("LiveKitClientManager.TrackPublished: ${event.publication.kind}")
                    val publication = event.publication
                    // Only video publications with their track (one not yet subscribed has none) are
                    // forwarded; the rest are logged and then dropped.
                    if (publication.kind == Track.Kind.VIDEO && publication.track is VideoTrack) {
                        // publication.track is read again after the check, so the explicit cast
                        // repeats the type the condition tested.
                        val remoteVideo = publication.track as VideoTrack
                        Timber.i("LiveKitClientManager.TrackPublished: ${remoteVideo.name}")
                        manager.updateWebRtcState(VideoAvailable(remoteVideo))
                    }
                }
            }

            11 -> {
                // A value that is not a WebRtcState throws here.
                val callState = value as WebRtcState
                Timber.d("VoiceInputStateHolder.handleWebRtcState: $callState")
                val holder = owner as RoomStateHolder
                // A WebRtcState that is not listed below leaves every holder value as it was.
                when (callState) {
                    is RoomUnavailable -> {
                        // The sound is stopped before the player is released. If soundPool is
                        // null, stop is skipped but release still runs.
                        holder.soundPlayer.soundPool?.stop(holder.soundPlayer.streamId)
                        holder.soundPlayer.release()
                        holder.state.value = ErrorState("Room is null")
                    }

                    // NoSpeakers gives IdleState. That differs from Idle, which keeps an
                    // ActiveState with ConnectionStatus.Idle.
                    NoSpeakers -> holder.state.value = IdleState
                    is Idle -> holder.state.value = ActiveState(ConnectionStatus.Idle)
                    AllySpeaking -> {
                        if (holder.state.value is ActiveState) {
                            holder.state.value = ActiveState(ConnectionStatus.Ally)
                        } else {
                            holder.state.value = ActiveState(ConnectionStatus.Ally)
                        }
                    }
                    UserSpeaking -> {
                        holder.state.value = ActiveState(ConnectionStatus.User)
                    }
                    is VideoAvailable -> {
                        // Only the video track changes, and the screen state keeps its current
                        // value.
                        holder.videoTrack.value = callState.video
                        Timber.i("VoiceInputStateHolder.VideoAvailable: ${holder.videoTrack.value}")
                    }
                    is MessageReceived -> {
                        val payload = callState.msg
                        // Topics other than weather, calendar and camera, lk-chat-topic included,
                        // fall through with no effect.
                        when (callState.topic) {
                            "weather" -> holder.state.value = WeatherState
                            "calendar" -> {
                                // The dates are stored before the state switches to CalendarState,
                                // so anything reacting to that state already finds them. A null
                                // parse result, or a null date, stores an empty string.
                                val msg = holder.calendarInfoAdapter.fromJson(payload)
                                holder.calendarStartDate.value = msg?.start_date ?: ""
                                holder.calendarEndDate.value = msg?.end_date ?: ""
                                holder.state.value = CalendarState
                            }

                            "camera" -> {
                                // Payloads other than camera_enable and camera_disable are
                                // ignored.
                                when (payload) {
                                    "camera_enable" -> {
                                        // Permission check
                                        if (holder.hasCameraPermission) {
                                            // Without permission, cameraEnabled and the camera are
                                            // left as they are, and the state moves to
                                            // CameraPermissionState instead.
                                            holder.cameraEnabled.value = true
                                            holder.updateCamera(true)
                                        } else {
                                            holder.state.value = CameraPermissionState
                                        }
                                    }

                                    "camera_disable" -> {
                                        // Turning the camera off is not gated on permission.
                                        holder.cameraEnabled.value = false
                                        holder.updateCamera(false)
                                    }
                                }
                            }
                        }
                    }
                    is Connected -> {
                        holder.state.value = ConnectedState
                        holder.room.value = callState.room
                        // The connect chime first stops whatever is playing on streamId. It then
                        // plays soundId once, at full left and right volume, priority 0, with no
                        // loop and at normal rate.
                        holder.soundPlayer.soundPool?.stop(holder.soundPlayer.streamId)
                        holder.soundPlayer.soundPool?.play(holder.soundPlayer.soundId, 1.0f, 1.0f, 0, 0, 1.0f)
                    }
                }
            }
            else -> {
                // Any kind other than 3 and 11 arrives here, so the value must be a list of
                // HomeButtonModel.
                val list = value as List<*>
                val visible = ArrayList<Any?>()
                for (button in list) {
                    // Each element is cast, so a null or foreign element throws and leaves the
                    // PhotoCache untouched.
                    if ((button as HomeButtonModel).visible) {
                        visible.add(button)
                    }
                }
                // Visible buttons with index 3, hidden with 1, and visible with 2 end as the
                // indices [2, 3]. sortedBy is stable, so equal indices keep list order. The
                // buttons collection is then cleared and refilled in place rather than replaced.
                val sorted = visible.sortedBy { (it as HomeButtonModel).index }
                (owner as PhotoCache).buttons.clear()
                (owner as PhotoCache).buttons.addAll(sorted as Collection<HomeButtonModel>)
            }
        }
    }
}
