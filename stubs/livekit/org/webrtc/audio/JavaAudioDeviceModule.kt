// Stand-in for LiveKit's WebRTC audio device module (livekit.org.webrtc, not served here): only the
// Builder type that AudioOptions' customizer receives.
package livekit.org.webrtc.audio

class JavaAudioDeviceModule {
    class Builder
}
