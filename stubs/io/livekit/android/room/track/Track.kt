// Stand-in for LiveKit's track types (livekit-android, not served here): the tracks a participant
// publishes and the capture options LiveKitClientManager sets.
package io.livekit.android.room.track

open class Track(val name: String, val kind: Kind) {
    var enabled = true

    enum class Kind { AUDIO, VIDEO }
    /**
     * LiveKit also has SCREEN_SHARE and UNKNOWN sources.
     */
    enum class Source { CAMERA, MICROPHONE }
}

class AudioTrack(name: String) : Track(name, Kind.AUDIO)

class VideoTrack(name: String) : Track(name, Kind.VIDEO)

enum class CameraPosition { FRONT, BACK }

data class LocalAudioTrackOptions(val noiseSuppression: Boolean = true, val echoCancellation: Boolean = true)

data class LocalVideoTrackOptions(val position: CameraPosition = CameraPosition.FRONT)

/** A track as the room announces it to the other participants; no track until it is subscribed. */
class TrackPublication(val track: Track?, val kind: Track.Kind)
