/*
 * Stops playback and reveals two hints three seconds apart, then marks completion three seconds
 * later, about six seconds in all.
 */
package app.ally.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TimedHintSequence(
    private val sourceUri: MutableState<Uri>,
    private val isPlaying: MutableState<Boolean>,
    private val firstHintShown: MutableState<Boolean>,
    private val secondHintShown: MutableState<Boolean>,
    private val completed: MutableState<Boolean>
) {
    suspend fun run() {
        // An empty source Uri leaves every flag untouched.
        if (sourceUri.value == Uri.EMPTY) return
        isPlaying.value = false
        firstHintShown.value = true
        delay(3000)
        secondHintShown.value = true
        delay(3000)
        completed.value = true
    }
}
