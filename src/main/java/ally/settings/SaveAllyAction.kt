package ally.settings

import com.cysarex.assistant.db.user_db.AllyUiModel
import timber.log.Timber

/**
 * Saves changes to an ally in the database if they have been made.
 * @param ally The updated ally information to be saved.
 * @param viewModel The view model associated with this action.
 */
class SaveAllyAction(
    private val ally: AllyUiModel,
    private val viewModel: AllyEditSettingsViewModel
) {

    suspend operator fun invoke() {
        // Skips the write and leaves completion unset when the ally equals the loaded one, so an
        // unchanged save stays on the screen.
        if (ally == viewModel.allyState.value) return
        // Every saved ally gets allyType "user", overriding whatever type the edited copy held.
        val currentAlly = ally.copy(allyType = "user")
        Timber.i("AllyEditSettingsViewModel.saveChanges: $currentAlly")
        viewModel.repository.upsertAlly(currentAlly)
        viewModel.doneFlow.value = true
    }
}
