package app.media

import android.content.Context
import audio.SoundHelper

/** The chat's sound player: the app's sound pool and the stream it plays last. */
class AuthRepositoryType(val context: Context) {
    val sounds = SoundHelper(context)
    var streamId = 0

    fun stop() {
        sounds.soundPool?.stop(streamId)
    }
}
