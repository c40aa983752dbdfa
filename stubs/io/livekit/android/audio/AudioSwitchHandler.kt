// Stand-in for LiveKit's AudioSwitchHandler (livekit-android, not served here): holds the output
// preference of the real com.twilio.audioswitch devices; the stand-in room has no audio device.
package io.livekit.android.audio

import android.content.Context
import com.twilio.audioswitch.AudioDevice

class AudioSwitchHandler(val context: Context) {
    var preferredDeviceList: List<Class<out AudioDevice>>? = null
}
