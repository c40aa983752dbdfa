package audio

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.cysarex.assistant.R

/** The activity's sound pool for short UI sounds; MainActivity releases it in onDestroy. */
class SoundHelper(val context: Context) {
    /**
     * Nullable so the pool can be dropped after release. It is declared before the sound ids,
     * which use it during construction.
     */
    @JvmField
    var soundPool: SoundPool? = SoundPool.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
        .build()

    /** The camera countdown's sounds (SecondsCountdown kind 1). */
    @JvmField
    val tickSoundId = soundPool!!.load(context, R.raw.countdown_tick, 1)
    /**
     * SoundPool loads asynchronously, so playing an id before its load completes may be silent.
     */
    @JvmField
    val finishSoundId = soundPool!!.load(context, R.raw.countdown_finish, 1)
    /** The voice chat's connect sound (Aa/DispatchingCollector kind 11). */
    @JvmField
    val connectSoundId = soundPool!!.load(context, R.raw.room_connected, 1)
}
