package ally.settings

import androidx.compose.runtime.MutableState

/** Stores a picked pair of values in two states and closes the sheet. */
class AllyEditSheetFieldsResetter(
    private val idState: MutableState<String>,
    private val languageState: MutableState<String>,
    private val isSheetOpenState: MutableState<Boolean>,
) : Function2<String, String, Unit> {

    /**
     * The first argument always goes to idState and the second to languageState, whatever the
     * caller means by them. LanguageSheetContent passes language and ISO code in that order.
     */
    override fun invoke(id: String, language: String) {
        idState.value = id
        languageState.value = language
        // The sheet closes only after both values are stored, so whatever reacts to the close sees
        // the new values.
        isSheetOpenState.value = false
    }
}
