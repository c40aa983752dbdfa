package ally.settings

import androidx.compose.runtime.MutableState

/** Stores a picked pair of values in two states and closes the sheet. */
class AllyEditSheetFieldsResetter(
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val isSheetOpenState: MutableState<Boolean>,
) : Function2<String, String, Unit> {

    /**
     * The first argument always goes to firstState and the second to secondState, whatever the
     * caller means by them. LanguageSheetContent passes language and ISO code in that order.
     */
    override fun invoke(first: String, second: String) {
        firstState.value = first
        secondState.value = second
        // The sheet closes only after both values are stored, so whatever reacts to the close sees
        // the new values.
        isSheetOpenState.value = false
    }
}
