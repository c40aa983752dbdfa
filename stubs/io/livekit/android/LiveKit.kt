// Stand-in for the LiveKit Android SDK entry point (io.livekit:livekit-android, not served here):
// LiveKit.create and the option classes LiveKitClientManager passes to it.
package io.livekit.android

import android.content.Context
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalVideoTrackOptions
import livekit.org.webrtc.audio.JavaAudioDeviceModule

/**
 * Create only passes the options and overrides to this stub's Room, which applies none of them,
 * unlike LiveKit's.
 */
object LiveKit {
    fun create(appContext: Context, options: RoomOptions = RoomOptions(), overrides: LiveKitOverrides = LiveKitOverrides()): Room =
        Room(appContext, options, overrides)
}

data class RoomOptions(
    val audioTrackCaptureDefaults: LocalAudioTrackOptions? = null,
    val videoTrackCaptureDefaults: LocalVideoTrackOptions? = null,
)

data class LiveKitOverrides(val audioOptions: AudioOptions? = null)

data class AudioOptions(
    val audioOutputType: AudioType? = null,
    val audioHandler: AudioSwitchHandler? = null,
    val javaAudioDeviceModuleCustomizer: ((JavaAudioDeviceModule.Builder) -> Unit)? = null,
)

sealed class AudioType {
    class MediaAudioType : AudioType()
}
