package ally.settings

import allypicker.AllyPicker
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
    val name = nameState.value
    val id = idState.value
    val onItemSelected = remember { AllyEditSheetFieldsResetter(idState, languageState, isSheetOpenState) }
    AllyPicker(name, id, onItemSelected, null, null)
}
