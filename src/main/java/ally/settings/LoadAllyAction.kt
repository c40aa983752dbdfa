package ally.settings

/**
 * Loads a specific ally from the database and stores it in the view model's ally state.
 * @param allyId The ID of the ally to be loaded.
 * @param viewModel The view model associated with this action.
 */
class LoadAllyAction(
    private val viewModel: AllyEditSettingsViewModel,
    private val allyId: String
) {

    /**
     * A null result from getAlly is stored as is, clearing any previously loaded ally.
     */
    suspend operator fun invoke() {
        val ally = viewModel.repository.getAlly(allyId)
        viewModel.allyState.value = ally
    }
}
