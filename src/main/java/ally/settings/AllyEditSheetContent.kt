package ally.settings

import app.onboarding.voice.renderVoiceSelector as AllyPicker
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Bottom sheet content with the ally picker; a pick updates the states and closes the sheet. */
fun AllyEditSheetContent(
    nameState: MutableState<String>,
    idState: MutableState<String>,
    languageState: MutableState<String>,
    isSheetOpenState: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    // nameState holds the language's ISO code, idState the voice id and languageState the voice
    // name: a pick stores id and name.
    val name = nameState.value
    val id = idState.value
    val onItemSelected = remember { AllyEditSheetFieldsResetter(idState, languageState, isSheetOpenState) }
    AllyPicker(name, id, onItemSelected)
}
