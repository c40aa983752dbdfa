/*
 * Suspends while calling resume on the view model's repository and makes no state change of its
 * own.
 */
package app.login

suspend fun resumeVerificationCoroutine(viewModel: LoginPhoneViewModel) {
    viewModel.repository.resume()
}
