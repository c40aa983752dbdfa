package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/** The chat's sound player: a sound pool and the stream it plays last. */
class AuthRepositoryType(val context: Context) {
    val soundPool: SoundPool? = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
        .build()
    var streamId = 0

    fun stop() {
        soundPool?.stop(streamId)
    }
}
