package app.assistant

import com.cysarex.assistant.chat.ConvoFeedbackRequestModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Sends the thumbs up or down of LambdaDispatcher kind 8 for [roomName] to the feedback service,
 * with the signed-in user's id; a failure is logged.
 */
class SubmitFeedbackContinuation(
    private val isThumbsUp: Boolean,
    private val viewModel: AskEnvisionViewModel,
    private val roomName: String,
    private val loggedRoomName: String,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a signed-in user, the request goes out with an empty user id.
        val userId = viewModel.textInputState.authProvider.getCurrentUser()?.uid ?: ""
        val request = ConvoFeedbackRequestModel("", if (isThumbsUp) "thumbs_up" else "thumbs_down", roomName, userId)
        try {
            val response = viewModel.chatRepository.feedbackApi.sendFeedback(request)
            Timber.i("AskEnvisionViewModel.submitFeedback: $loggedRoomName ${response.status}")
        } catch (e: Exception) {
            Timber.e(e, "AskEnvisionViewModel.submitFeedback: $loggedRoomName")
        }
    }
}
