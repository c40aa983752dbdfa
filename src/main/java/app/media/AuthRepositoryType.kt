package app.media

import android.content.Context
import audio.SoundHelper

/** The chat's sound player: the app's sound pool and the stream it plays last. */
class AuthRepositoryType(val context: Context) {
    val sounds = SoundHelper(context)
    /**
     * Stays 0 until a sound is played. SoundPool ignores stop for a stream id it does not know.
     */
    var streamId = 0
    val soundPool get() = sounds.soundPool
    /** The connect sound's id in the pool. */
    var soundId = sounds.connectSoundId

    fun stop() {
        sounds.soundPool?.stop(streamId)
    }

    fun release() {
        sounds.soundPool?.release()
        // Cleared after release, so later stop calls skip the released pool.
        sounds.soundPool = null
    }
}
