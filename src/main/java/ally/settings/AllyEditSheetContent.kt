package ally.settings

import app.onboarding.voice.renderVoiceSelector as AllyPicker
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Bottom sheet content with the ally picker; a pick updates the states and closes the sheet. */
fun AllyEditSheetContent(
    languageIsoState: MutableState<String>,
    voiceIdState: MutableState<String>,
    voiceNameState: MutableState<String>,
    isSheetOpenState: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    // A pick stores the voice's id and name.
    val languageIso = languageIsoState.value
    val voiceId = voiceIdState.value
    val onItemSelected = remember { AllyEditSheetFieldsResetter(voiceIdState, voiceNameState, isSheetOpenState) }
    AllyPicker(languageIso, voiceId, onItemSelected)
}
