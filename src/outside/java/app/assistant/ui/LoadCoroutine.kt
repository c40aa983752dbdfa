package app.assistant.ui

class LoadCoroutine(private val viewModel: DeleteUserViewModel) {
	suspend operator fun invoke(): Unit {
		viewModel.errorState.setValue(app.media.ProfileState("loading"))
		// If refresh throws, errorState stays at loading.
		viewModel.repository.refresh()
		viewModel.errorState.setValue(app.media.ProfileState("success"))
	}
}
