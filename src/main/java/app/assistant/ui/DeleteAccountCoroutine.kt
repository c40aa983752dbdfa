/*
 * Deletes the current user's account through viewModel.api, setting loadingFlow to true before the
 * call and back to false after it on both success and exception. It then launches LoadCoroutine
 * without waiting, so loadingFlow drops before that refresh ends.
 */
package app.assistant.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteAccountCoroutine(private val viewModel: DeleteUserViewModel) {
	suspend operator fun invoke(): Unit {
		Timber.i("AccountInfoViewModel.deleteAccount: Start")
		viewModel.loadingFlow.value = true
		try {
			val response = viewModel.api?.deleteAccount(
				"https://account-api.example/",
				com.cysarex.assistant.settings.account.DeleteAccountRequestModel(
					viewModel.repository.currentUser()?.uid ?: ""
				)
			)
			Timber.i("AccountInfoViewModel.submitDeletion: ${response}")
			viewModel.viewModelScope.launch {
				LoadCoroutine(viewModel)()
			}
			viewModel.loadingFlow.value = false
		} catch (e: Exception) {
			Timber.e(e, "AccountInfoViewModel.submitDeletion: ")
			viewModel.loadingFlow.value = false
		}
	}
}
