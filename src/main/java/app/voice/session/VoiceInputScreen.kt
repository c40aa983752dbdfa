package app.voice.session

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.auth.ListenerAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The voice mode of the chat screen: [holder]'s state applied by VoiceInputAnimatedContent, the
 * voice input (VoiceInputContentLambda) whose microphone goes on and off through ListenerAdapter
 * kind 9 and is stored as walkie_talkie_mode; an error state shows its message.
 */
@Composable
fun VoiceInputScreen(holder: RoomStateHolder, onClose: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val theme = MaterialTheme.colorScheme
    // These refs take the theme's colours once, at first composition; a later theme change does
    // not reach them.
    val background = remember { Ref.ObjectRef<Color>().apply { element = theme.background } }
    val primary = remember { Ref.ObjectRef<Color>().apply { element = theme.primary } }
    val secondary = remember { Ref.ObjectRef<Color>().apply { element = theme.primaryContainer } }
    val tertiary = remember { Ref.ObjectRef<Color>().apply { element = theme.onPrimaryContainer } }
    val inputText = remember { mutableStateOf("") }
    val speaker = remember { mutableStateOf(ConnectionStatus.Idle) }
    val isComplete = remember { mutableStateOf(false) }
    // The camera permission is copied once, so later changes on the holder do not update this
    // state.
    val permissionGranted = remember { mutableStateOf(holder.hasCameraPermission) }
    val isRecording = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(false) }
    // The input is enabled whenever a room exists; this reruns on every room change.
    LaunchedEffect(holder.room.value) { isEnabled.value = holder.room.value != null }
    val uiState = holder.uiState.value
    AnimatedContent(uiState, label = "voiceInput", content = voiceInputAnimatedContent(uiState, primary, secondary, tertiary, { onClose() }, onClose, onClose, inputText, speaker, isComplete, permissionGranted))
    // The error text shows in addition to the animated content, not instead of it.
    if (uiState is ErrorState) Text(uiState.error, color = theme.error)
    // The microphone is switched first and its status saved afterwards; with no scope on the
    // holder, the status is not saved.
    val onVoiceToggle: (Boolean) -> Unit = { enabled ->
        ListenerAdapter(holder, 9).invoke(enabled)
        holder.scope?.launch { PersistMicStatusCoroutine(holder, enabled).run() }
    }
    val image = holder.imageHolder.bitmapModel
    // A smallest width of 600 dp or more counts as a tablet, e.g. 599 dp is a phone.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    Box(modifier) {
        // The builder returns a composable that is invoked at once; onVoiceToggle and isRecording
        // are each passed twice.
        voiceInputContentLambda(
            background, onClose, {}, {}, {}, isRecording, isTablet, onVoiceToggle, image != null, image,
            speaker, inputText, secondary, onVoiceToggle, tertiary, context, isRecording, isEnabled, theme,
        )()
    }
}
