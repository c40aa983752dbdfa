package app.voice.session

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.R
import kotlin.jvm.internal.Ref

/** The voice screen's small parts (VoiceInputContentLambda). */
internal object VoiceInputSingletons {
    val confirmIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.baseline_cancel_24), "Close voice chat") }
}

/** The input bar's microphone: shows whether the user is heard and, on a phone, switches it. */
@Composable
internal fun VoiceInputFieldLeading(isListening: MutableState<Boolean>, onToggle: (Boolean) -> Unit, isTablet: Boolean) {
    // Disabled on tablets. A tap flips the flag first and then passes the new value, so the icon
    // and onToggle agree.
    IconButton(onClick = { isListening.value = !isListening.value; onToggle(isListening.value) }, enabled = !isTablet) {
        // The icon follows the listening flag; it has no content description.
        Icon(painterResource(if (isListening.value) 2131231049 else 2131231048), null)
    }
}

/** While the user is heard, the bar shows a waveform. */
@Composable
internal fun ListeningContent(isListening: MutableState<Boolean>) {
    // Nothing is drawn while the user is not heard.
    if (!isListening.value) return
    val color = MaterialTheme.colorScheme.primary
    // The drawer is rebuilt only when the primary colour changes; otherwise its float states
    // persist across recompositions.
    val drawer = remember(color) { WaveformDrawer(color, mutableFloatStateOf(12f), mutableFloatStateOf(0f), mutableFloatStateOf(10f)) }
    Canvas(Modifier.fillMaxWidth().height(32.dp), onDraw = drawer)
}

/** The transcript's bubble, in the colour of who speaks. */
@Composable
internal fun TranscriptContent(colorRef: Ref.ObjectRef<Color>) {
    // colorRef is a plain field, not Compose state, so changing its element does not recompose
    // this bubble.
    Box(Modifier.fillMaxWidth().height(48.dp).background(colorRef.element, RoundedCornerShape(16.dp)))
}

/** Tap mode: the microphone follows the button's state. */
internal fun toggleModeEffect(onVoiceToggle: (Boolean) -> Unit, isRecording: MutableState<Boolean>) {
    // Passes the button's current state through unchanged, so the microphone matches what the
    // button shows.
    onVoiceToggle(isRecording.value)
}

/** Hold mode: the microphone is off until the button is held. */
internal fun holdModeEffect(onVoiceToggle: (Boolean) -> Unit, isRecording: MutableState<Boolean>) {
    // The flag is cleared before notifying, so the button and the microphone agree that it is off.
    isRecording.value = false
    onVoiceToggle(false)
}

/**
 * Order matters: disabled wins over recording, so a disabled button stays surfaceVariant even
 * while recording.
 */
internal fun holdButtonColor(theme: ColorScheme, isEnabled: MutableState<Boolean>, isRecording: MutableState<Boolean>): Color = when {
    !isEnabled.value -> theme.surfaceVariant
    isRecording.value -> theme.error
    else -> theme.primary
}

internal fun SemanticsPropertyReceiver.holdToTalkSemantics(context: Context) {
    // The spoken description comes from a string resource in the given context's locale.
    contentDescription = context.getString(2131820686)
}
