package ally.settings

import androidx.compose.runtime.MutableState
import com.cysarex.assistant.db.user_db.AllyUiModel

/** The delete dialog's confirm: closes the dialog and deletes [ally]; a new ally, not saved yet, has nothing to delete. */
class ConfirmDeleteAction(
    private val dialogState: MutableState<Boolean>,
    private val ally: AllyUiModel?,
    private val onDelete: (AllyUiModel) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The dialog closes even when ally is null, so confirming never leaves it open.
        dialogState.value = false
        ally?.let(onDelete)
    }
}
