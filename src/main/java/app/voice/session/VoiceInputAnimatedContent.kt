/*
 * Maps each UI state onto the screen's shared holders while the animated content composes. Text
 * and speaker status go into MutableStates, the three accent colours go into plain Refs, and
 * terminal states fire the caller's callbacks. It reads MaterialTheme, so it must run inside
 * composition, and every write happens there too.
 */
package app.voice.session

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import timber.log.Timber
import kotlin.jvm.internal.Ref

// Content of the AnimatedContent that applies each UI state to the screen's shared state.
internal fun voiceInputAnimatedContent(
    uiState: UiState,
    primaryColorRef: Ref.ObjectRef<Color>,
    secondaryColorRef: Ref.ObjectRef<Color>,
    tertiaryColorRef: Ref.ObjectRef<Color>,
    onCompleted: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    inputText: MutableState<String>,
    voiceState: MutableState<ConnectionStatus>,
    isComplete: MutableState<Boolean>,
    permissionGranted: MutableState<Boolean>
): @Composable AnimatedContentScope.(UiState) -> Unit = { state ->
    Timber.d(".VoiceInputScreen: voiceInputUiState: $uiState")
    when (state) {
        // Idle clears the text and resets the speaker, but leaves the colour Refs as they were.
        IdleState -> {
            inputText.value = ""
            voiceState.value = ConnectionStatus.Idle
        }
        is TranscriptState -> inputText.value = state.text
        is ActiveState -> {
            inputText.value = ""
            voiceState.value = state.status
            // The speaker decides which colour pair is used
            if (voiceState.value == ConnectionStatus.Ally) {
                // Primary is the same in both branches and only the container pair changes: Ally
                // gets secondaryContainer, and any other status gets primaryContainer.
                primaryColorRef.element = MaterialTheme.colorScheme.primary
                secondaryColorRef.element = MaterialTheme.colorScheme.secondaryContainer
                tertiaryColorRef.element = MaterialTheme.colorScheme.onSecondaryContainer
            } else {
                primaryColorRef.element = MaterialTheme.colorScheme.primary
                secondaryColorRef.element = MaterialTheme.colorScheme.primaryContainer
                tertiaryColorRef.element = MaterialTheme.colorScheme.onPrimaryContainer
            }
        }
        // Completion sets the flag first, then passes the current permission value to the caller.
        CompletedState -> {
            isComplete.value = true
            onCompleted(permissionGranted.value)
        }
        CancelledState -> onCancel()
        ClosedState -> onClose()
        is ErrorState -> {}
    }
}
