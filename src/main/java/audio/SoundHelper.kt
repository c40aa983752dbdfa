package audio

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/** The activity's sound pool for short UI sounds; MainActivity releases it in onDestroy. */
class SoundHelper(val context: Context) {
    var soundPool: SoundPool? = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
        .build()
}
