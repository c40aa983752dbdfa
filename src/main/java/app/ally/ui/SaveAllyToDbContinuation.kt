package app.ally.ui

internal class SaveAllyToDbContinuation(private val viewModel: OnboardingViewModel) {
    /**
     * Throws NullPointerException when chosenAlly has no value, so nothing is inserted.
     */
    suspend fun execute() {
        viewModel.userDbRepo.insertAlly(viewModel.chosenAlly.value!!)
    }
}
