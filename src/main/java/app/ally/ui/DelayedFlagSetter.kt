/*
 * Shows a hint after four seconds of suspension, then marks the sequence finished four seconds
 * later.
 */
package app.ally.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    private val hintVisible: MutableState<Boolean>,
    private val finished: MutableState<Boolean>
) {
    suspend fun run() {
        delay(4000)
        hintVisible.value = true
        delay(4000)
        finished.value = true
    }
}
