/*
 * Builds the pointer-input block for the hold-to-talk control: it runs Compose's tap detector and
 * hands each press to recordingToggleCoroutine, which drives recording state.
 */
package app.voice.session

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

internal fun recordingCollectCoroutine(
    haptic: HapticFeedback,
    onVoiceToggle: (Boolean) -> Unit,
    isRecording: MutableState<Boolean>
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onPress = recordingToggleCoroutine(haptic, onVoiceToggle, isRecording))
}
