/*
 * Builds the voice input screen as a column: a top row with a confirm button and the input bar, a
 * fixed-height area with the Ally speaking indicator and an optional image, the transcript, the
 * User speaking indicator, and a recording control. Phones get a tap toggle, and tablets get a
 * hold-to-talk pill driven by recordingCollectCoroutine. State flows in and out through the passed
 * MutableStates, while colours come from Ref holders read at composition.
 */
package app.voice.session

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.common.SpeakingIndicator
import app.ui.common.VoiceToggleButton
import app.ui.components.BitmapImage
import app.ui.components.InputBar
import app.ui.components.TranscriptText
import theme.AppTypography
import com.cysarex.assistant.tools.BitmapModel
import kotlin.jvm.internal.Ref

/**
 * The Ref colour holders are plain fields, not snapshot state, so changing them does not recompose
 * this content; new values show only when something else triggers recomposition.
 */
internal fun voiceInputContentLambda(
    backgroundColorRef: Ref.ObjectRef<Color>,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
    isListening: MutableState<Boolean>,
    isTablet: Boolean,
    onToggle: (Boolean) -> Unit,
    showImage: Boolean,
    bitmapModel: BitmapModel?,
    speakerState: MutableState<ConnectionStatus>,
    messageState: MutableState<String>,
    messageRef: Ref.ObjectRef<Color>,
    onVoiceToggle: (Boolean) -> Unit,
    iconTint: Ref.ObjectRef<Color>,
    context: Context,
    isRecording: MutableState<Boolean>,
    isEnabled: MutableState<Boolean>,
    theme: ColorScheme
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxHeight().background(backgroundColorRef.element, RectangleShape),
        verticalArrangement = Arrangement.SpaceAround
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enabled colours are the error container with a fixed content colour; the
            // disabled content is that colour at the disabled alpha.
            IconButton(
                onClick = { onConfirm() },
                modifier = Modifier.size(54.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = Color.White,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.White.copy(alpha = 0.38f)
                ),
                content = VoiceInputSingletons.confirmIcon
            )
            // The listening flag is read here and written back by the bar's callback, so
            // VoiceInputFieldLeading and ListeningContent see the same state the bar changes.
            InputBar(
                stringResource(2131821368),
                isListening.value,
                null,
                { onCancel() },
                { onValueChange(it) },
                { onClear() },
                { isListening.value = it },
                { VoiceInputFieldLeading(isListening, onToggle, isTablet) },
                { ListeningContent(isListening) }
            )
        }
        // Both children are centred in a 220dp box, so the image, drawn later, sits over the
        // indicator.
        Box(
            modifier = Modifier.fillMaxWidth().height(220.dp),
            contentAlignment = Alignment.Center
        ) {
            // This indicator is active only for Ally and the lower one only for User, so Idle
            // leaves both off.
            SpeakingIndicator(speakerState.value == ConnectionStatus.Ally, MaterialTheme.colorScheme.secondary)
            // The image shows only when showImage is true and a bitmap is present.
            if (showImage) {
                if (bitmapModel != null) {
                    BitmapImage(bitmapModel, null, null)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The transcript colour is taken from messageRef at composition time.
        TranscriptText(messageState.value) { TranscriptContent(messageRef) }
        Spacer(Modifier.height(32.dp))
        SpeakingIndicator(speakerState.value == ConnectionStatus.User, MaterialTheme.colorScheme.primary)
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // isTablet is a plain parameter, so each LaunchedEffect keyed on it runs once per
            // entry into its branch and restarts only if the branch flips.
            if (!isTablet) {
                // Tap to start and stop recording
                LaunchedEffect(isTablet) { toggleModeEffect(onVoiceToggle, isRecording) }
                // The label and icon both follow the current recording flag, so they swap together
                // after each tap.
                val label = if (isRecording.value) {
                    stringResource(2131820693)
                } else {
                    stringResource(2131820694)
                }
                val iconRes = if (isRecording.value) 2131231049 else 2131231048
                VoiceToggleButton(label, iconRes, iconTint.element, isEnabled.value, null) {
                    // The flag is flipped first and the new value is reported: false becomes true
                    // and onVoiceToggle(true) is called.
                    isRecording.value = !isRecording.value
                    onVoiceToggle(isRecording.value)
                }
            } else {
                // Hold to record
                LaunchedEffect(isTablet) { holdModeEffect(onVoiceToggle, isRecording) }
                // The haptic handle is taken during composition because the pointer-input block
                // runs outside it.
                val haptic = LocalHapticFeedback.current
                // Reading both values here makes them remember keys, so the derived colour is
                // rebuilt whenever enabled or recording changes.
                val enabled = isEnabled.value
                val recording = isRecording.value
                val containerColor = remember(enabled, recording) {
                    derivedStateOf { holdButtonColor(theme, isEnabled, isRecording) }
                }
                // Keyed on Unit, the gesture block starts once and keeps the haptic and callback
                // captured on first composition; the background comes after pointerInput, and
                // RoundedCornerShape(50) rounds the ends into a pill.
                Box(
                    modifier = Modifier.padding(16.dp).fillMaxWidth().defaultMinSize(minHeight = 80.dp)
                        .semantics(mergeDescendants = false) { holdToTalkSemantics(context) }
                        .pointerInput(Unit, recordingCollectCoroutine(haptic, onVoiceToggle, isRecording))
                        .background(containerColor.value, RoundedCornerShape(50)),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon has no description and the label clears its semantics, so
                    // accessibility uses only what holdToTalkSemantics sets on the box.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painterResource(2131231039),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = MaterialTheme.colorScheme.onPrimary
                        )
                        // The string is shown lowercased in onPrimary to match the icon.
                        Text(
                            stringResource(2131820686).lowercase(),
                            modifier = Modifier.padding(8.dp).clearAndSetSemantics { },
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = AppTypography.buttonText
                        )
                    }
                }
            }
        }
    }
}
