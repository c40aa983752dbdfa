/*
 * Call state for a received data message, whose topic may be null.
 */
package app.livekit.call

data class MessageReceived(
    val topic: String?,
    val msg: String
) : WebRtcState()
