package countdown

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.login.SecondsCountdown
import audio.SoundHelper

/** A second left of the camera countdown (SecondsCountdown kind 1), or its end. */
sealed interface CountdownState

/**
 * Not a data class: each tick is a new object, so an effect keyed on the state restarts on every
 * tick.
 */
class CountdownTick(val seconds: Int) : CountdownState

object CountdownFinished : CountdownState

/** The camera's countdown: a tick sound each second for three seconds, then the finish sound. */
class CountdownViewModel(@JvmField val sounds: SoundHelper) : ViewModel() {
    /**
     * Null means no countdown is running; the camera button is enabled only then.
     */
    val state = mutableStateOf<CountdownState?>(null)

    fun setState(value: CountdownState?) {
        state.value = value
    }

    fun start() {
        // Each call starts a new SecondsCountdown; the screen disables the button while one runs.
        SecondsCountdown(this).start()
    }
}
