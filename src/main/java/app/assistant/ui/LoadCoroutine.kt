/*
 * Refreshes the repository, setting errorState to "loading" before and "success" after; an
 * exception leaves "loading".
 */
package app.assistant.ui

class LoadCoroutine(private val viewModel: DeleteUserViewModel) {
	suspend operator fun invoke(): Unit {
		viewModel.errorState.value = app.media.StatusHolder("loading")
		viewModel.repository.refresh()
		viewModel.errorState.value = app.media.StatusHolder("success")
	}
}
