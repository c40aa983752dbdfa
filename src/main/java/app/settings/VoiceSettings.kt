package app.settings

/**
 * The three profile values that ProfileLoader reads and WebRtcRepo sends as api_key, api_secret
 * and ws_url.
 */
data class VoiceSettings(val voice: String, val location: String, val biography: String)
