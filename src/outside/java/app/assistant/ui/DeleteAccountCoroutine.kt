package app.assistant.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteAccountCoroutine(private val viewModel: DeleteUserViewModel) {
	suspend operator fun invoke(): Unit {
		app.logging.Logger2.instance.info("AccountInfoViewModel.deleteAccount: Start")
		// Loading is set false on both success and failure, so it never stays true after an
		// exception.
		viewModel.loadingFlow.j(null, true)
		try {
			val response = viewModel.api?.deleteAccount(
				"https://account-api.example/",
				com.cysarex.assistant.settings.account.DeleteAccountRequestModel(
					(viewModel.repository.currentUser() as W5.e_2?)?.let { it.b.a } ?: ""
				)
			)
			app.logging.Logger2.instance.info("AccountInfoViewModel.submitDeletion: ${response}")
			// The reload is launched separately, so loading clears without waiting for it.
			viewModel.viewModelScope.launch {
				LoadCoroutine(viewModel)()
			}
			viewModel.loadingFlow.j(null, false)
		} catch (e: Exception) {
			app.logging.Logger2.instance.error(e, "AccountInfoViewModel.submitDeletion: ")
			viewModel.loadingFlow.j(null, false)
		}
	}
}
