package app.settings

/** The profile values WebRtcRepo.createRoom sends with a room-token request. */
data class VoiceSettings(val voice: String, val location: String, val biography: String)
