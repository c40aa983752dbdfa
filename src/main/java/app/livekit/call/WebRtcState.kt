package app.livekit.call

/** States of the call that LiveKitClientManager publishes in its state flow. */
abstract class WebRtcState

/**
 * A state without data, compared by identity.
 */
object Idle : WebRtcState()
