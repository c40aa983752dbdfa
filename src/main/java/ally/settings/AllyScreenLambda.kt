package ally.settings

import app.onboarding.voice.ProfileViewModelType
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.media.AllyEditRepositoryType
import languageselection.AllyEditViewModel
import languageselection.LanguageSelectionScreen
import languageselection.LowercaseTextButtonContent

/** Bottom sheet content with the language list; a pick stores language and ISO code and closes the sheet. */
fun LanguageSheetContent(
    languageState: MutableState<String>,
    isoState: MutableState<String>,
    isSheetOpenState: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    val onItemSelected = remember { AllyEditSheetFieldsResetter(languageState, isoState, isSheetOpenState) }
    LanguageSelectionScreen(onItemSelected, isoState.value)
}

/** Top app bar action of the language selection screen. */
fun LanguageSelectionActions(
    repository: AllyEditRepositoryType,
    model: AllyEditViewModel,
    onDone: Function2<String, String, Unit>,
): @Composable RowScope.() -> Unit = {
    val onClick = remember(repository, model, onDone) {
        // The action is keyed on the repository, the model and the callback, so a change to any of
        // them builds a new DeferredAction. The IconButton then gets a new onClick. The last
        // argument is 1 here and 3 in AllyPickerActions, and swapping them changes what the action
        // does.
        DeferredAction(repository, model, onDone, 1)
    }
    TextButton(onClick = onClick, content = LowercaseTextButtonContent)
}

/** Top app bar action of the ally picker screen. */
fun AllyPickerActions(
    repository: AllyEditRepositoryType,
    viewModel: ProfileViewModelType,
    onDone: Function2<String, String, Unit>,
): @Composable RowScope.() -> Unit = {
    val onClick = remember(repository, viewModel, onDone) {
        // This follows LanguageSelectionActions but takes a ProfileViewModelType. It is keyed the
        // same way, so a new action is built only when repository, viewModel or onDone changes.
        DeferredAction(repository, viewModel, onDone, 3)
    }
    TextButton(onClick = onClick, content = LowercaseTextButtonContent)
}
