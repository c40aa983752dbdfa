package ally.settings

import com.cysarex.assistant.db.user_db.AllyUiModel
import timber.log.Timber

/**
 * Deletes an ally and updates the completion state.
 * @param ally The ally to be deleted.
 * @param viewModel The view model associated with this action.
 */
class DeleteAllyAction(
    private val ally: AllyUiModel,
    private val viewModel: AllyEditSettingsViewModel
) {
    /**
     * Deletes the ally from the database.
     */
    suspend operator fun invoke() {
        // Logs before the delete, so the entry appears even if deleteAlly throws.
        Timber.i("AllyEditSettingsViewModel.deleteAlly: $ally")
        viewModel.repository.deleteAlly(ally)
        // Completion is set only after deleteAlly returns; an exception leaves it unset.
        viewModel.doneFlow.value = true
    }
}
