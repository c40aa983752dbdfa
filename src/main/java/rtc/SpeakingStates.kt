package rtc

import app.livekit.call.WebRtcState

/** Call states of the room's active speakers (Aa/DispatchingCollector kind 3), and of a room that is gone. */
object UserSpeaking : WebRtcState()

object AllySpeaking : WebRtcState()

object NoSpeakers : WebRtcState()

/**
 * A class, not an object: every instance is distinct, so match it by type.
 */
class RoomUnavailable : WebRtcState()
