package ally.settings

import androidx.compose.runtime.MutableState

/** A text field's change handler: the typed text goes to [state]; [field] names the field (0-2). */
class StateUpdater(private val state: MutableState<String>, private val field: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        // Each change replaces the whole value with the new text.
        state.value = text
    }
}
