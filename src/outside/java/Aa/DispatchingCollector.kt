/*
 * Dispatches each value of a collected flow by kind to a handler for owner. Kind 0 captures the
 * first value and aborts the flow. Kind 10 maps call states onto a TextInputStateHolder's room,
 * video, calendar, weather, camera and chat values. The remaining kinds hand the value, or just
 * the fact that one arrived, to members of their owner. Owner and value are cast per kind without
 * checks, so each instance must be built with an owner and flow matching its kind; a kind with no
 * branch receives values and ignores them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package Aa

import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import com.cysarex.assistant.chat.MessageModel
import com.cysarex.assistant.chat.text.LivekitChatMessageModel
import com.cysarex.assistant.webrtc.MessageCalendarInfo
import common.SingleEvent
import common.StatusCleared
import common.StatusEvent
import common.StatusFailed
import io.livekit.android.events.RoomEvent
import app.rtc.LocalParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import messages.MessageType
import n1.B0_2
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
import status.StatusObserver
import textinput.TextInputStateHolder
import voiceinput.CalendarState
import voiceinput.CameraPermissionState
import app.livekit.call.ConnectedState
import app.voice.session.ErrorState
import voiceinput.SilentState
import voiceinput.Speaker
import voiceinput.SpeakingState
import voiceinput.VoiceInputStateHolder
import voiceinput.WeatherState

/** Flow collector shared by several call sites; [kind] selects what is done with each value for [owner]. */
final class DispatchingCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // keeps the first value and stops the collection
                (owner as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, so the surrounding flow code
                // can tell this abort from one raised by another collector, while the captured
                // value stays in the ObjectRef.
                throw AbortFlowException(this)
            }

            1 -> {
                val z = value as u8.z_2
                val c = owner as C8.y_2
                if (z is u8.y_2) {
                    c.m = true
                    c.q.invoke(Unit)
                } else if (z is u8.x_2) {
                    c.o = null
                    c.q.invoke(Unit)
                } else if (z is u8.w_2) {
                    // If get() returns null or the lookup by key finds nothing, the value is
                    // dropped with no call made.
                    c.i.get()?.let { participant ->
                        participant.d()[z.d.e]?.let { publication ->
                            val event = u8.i(participant, publication, z.e)
                            participant.d.N(event, participant.c)
                        }
                    }
                }
            }

            2 -> {
                val f = value as StatusEvent
                if (f == StatusCleared || f is StatusFailed) {
                    owner as StatusObserver
                }
            }

            4 -> {
                val n = value as Q6.n_2
                owner as Q6.C_2
                // Each value overwrites the one stored before, so only the latest is kept.
                owner.c.set(n)
            }
            5 -> {
                val o = owner as k2.O_2
                // reloads unless the current state is already a k2.P_2
                if (o.h.G() !is k2.P_2) {
                    // The collector suspends until the reload resumes the continuation, so the
                    // next value is not taken before the reload finishes. f may also return a
                    // result at once without suspending.
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        k2.O_2.f(o, true, continuation)
                    }
                }
            }
            6 -> {
                // Any Number is accepted and converted, so an Int 2 becomes 2.0f and a Double 0.75
                // becomes 0.75f.
                val f = (value as Number).toFloat()
                owner as B0_2
                owner.a.j(f)
            }
            7 -> {
                owner as p0.J_2
                // The value itself is unused. On API levels below 34 the emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    p0.r_2.a.a(owner.x(), owner.b as View)
                }
            }
            8 -> {
                owner as ja.M_2
                // The emitted value is ignored, and each emission only triggers C().
                owner.C()
            }
            9 -> {
                val info = value as CursorAnchorInfo
                val c = (owner as p0.y_2).c
                // Every cursor anchor update is passed along with the owner's view, one call per
                // emitted value.
                c.A().updateCursorAnchorInfo(c.b as View, info)
            }
            10 -> {
                val o = value as WebRtcState
                val log = rb.a_2.a
                log.b("VoiceInputStateHolder.handleWebRtcState: $o")
                val g = owner as TextInputStateHolder
                // NoSpeakers, Idle and unlisted states change nothing, because this holder keeps
                // no speaking state.
                when (o) {
                    is RoomUnavailable -> {
                        // The sound is stopped but the player is not released, and the error is
                        // reported through showError.
                        g.soundPlayer.soundPool?.stop(g.soundPlayer.streamId)
                        g.showError("Room is null")
                    }

                    NoSpeakers, is Idle -> {}
                    is VideoAvailable -> {
                        g.videoTrack.value = o.video
                        log.f("TextInputStateHolder.VideoAvailable: ${g.videoTrack.value as VideoTrack}")
                    }
                    is MessageReceived -> {
                        val payload = o.msg
                        // Only the five listed topics continue. A topic such as "status" returns
                        // here before any parsing.
                        when (o.topic) {
                            "camera", "lk-chat-update-topic", "calendar", "weather", "lk-chat-topic" -> {}
                            else -> return
                        }
                        // Calendar, weather and camera each return, so only lk-chat-topic and
                        // lk-chat-update-topic reach the chat parser below.
                        when (o.topic) {
                            "calendar" -> {
                                val msg = g.calendarInfoAdapter.b(payload) as MessageCalendarInfo?
                                g.calendarStartDate.value = msg?.start_date ?: ""
                                g.calendarEndDate.value = msg?.end_date ?: ""
                                // A new SingleEvent is assigned each time, so repeated calendar
                                // messages each set a fresh value.
                                g.showCalendar.value = SingleEvent(true)
                                return
                            }

                            "weather" -> {
                                g.showWeather.value = SingleEvent(true)
                                return
                            }

                            "camera" -> {
                                if (payload == "camera_enable") {
                                    // Permission check
                                    if (g.hasCameraPermission) {
                                        g.cameraEnabled.value = true
                                        g.updateCamera(true)
                                    } else {
                                        // When permission is missing, a permission request event
                                        // is raised and the camera flags stay unchanged.
                                        g.cameraPermissionRequest.value = SingleEvent(true)
                                    }
                                } else if (payload == "camera_disable") {
                                    g.cameraEnabled.value = false
                                    g.updateCamera(false)
                                }
                                return
                            }
                            "lk-chat-topic" -> {

                            }
                        }

                        // Any parse or add failure is caught and logged with the raw text, so a
                        // malformed chat payload does not end the collection.
                        try {
                            val msg = g.chatMessageAdapter.b(o.msg) as LivekitChatMessageModel?
                            log.f("TextInputStateHolder.handleWebRtcState: msg: $msg")
                            // Messages without an id are dropped. For id "s1" with a null message,
                            // lastMessageId becomes "s1" and the added model has text "".
                            if (msg != null && msg.id != null) {
                                g.lastMessageId = msg.id
                                val messageContent = msg.message ?: ""
                                val newMessage = MessageModel(
                                    messageContent,
                                    "lumen",
                                    g.lastMessageId,
                                    null,
                                    MessageType.Chat
                                )
                                g.addMessage(newMessage)
                            }
                        } catch (e: Exception) {
                            log.d(e, "TextInputStateHolder.handleWebRtcState: ${o.msg}")
                        }
                    }
                    is Connected -> {
                        // On connect only the room is stored, with no sound or screen state
                        // change.
                        g.room.value = o.room
                    }
                    else -> {}
                }
            }
        }
    }
}
