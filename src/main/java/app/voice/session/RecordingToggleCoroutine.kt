/*
 * Turns one press into one recording session: a haptic tick, the flag set and the caller notified,
 * then after release the flag cleared and the stop reported.
 */
package app.voice.session

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Press handler of the hold-to-talk button: recording runs while the finger is down.
internal fun recordingToggleCoroutine(
    haptic: HapticFeedback,
    onVoiceToggle: (Boolean) -> Unit,
    isRecording: MutableState<Boolean>
): suspend PressGestureScope.(Offset) -> Unit = {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    try {
        isRecording.value = true
        onVoiceToggle(true)
        tryAwaitRelease()
        isRecording.value = false
        onVoiceToggle(false)
    } finally {
        // This block also runs when the press coroutine is cancelled, so the flag and the caller
        // end at stopped even without a clean release.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        isRecording.value = false
        onVoiceToggle(false)
    }
}
