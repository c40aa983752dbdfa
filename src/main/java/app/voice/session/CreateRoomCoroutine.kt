/*
 * Requests a room token from the backend and joins the room with it, reporting failures as an
 * error UI state. The profile and, when location is enabled, the city are gathered first, and the
 * city is also saved on the state holder. A success stores the token result and joins only when
 * both the token and the server URL are present. An error response stops the sound player before
 * setting the error state. Idle and loading responses change nothing.
 */
package app.voice.session

import app.util2.RoomError
import app.util2.RoomIdle
import app.util2.RoomLoading
import app.util2.RoomSuccess
import com.cysarex.assistant.webrtc.RoomTokenResultModel
import timber.log.Timber

class CreateRoomCoroutine(
    private val viewModel: RoomStateHolder,
    private val onboarding: com.cysarex.assistant.webrtc.RoomTokenRequestModel.Data.Onboarding?,
    private val roomName: String,
    private val identity: String,
    private val language: String,
    private val personality: String
) {
    suspend fun run() {
        val profile = viewModel.profileLoader.loadProfile()
        // The location is the resolved city when location is enabled, otherwise empty.
        val location =
            if (viewModel.locationEnabled) viewModel.resolveCityName(viewModel.application) else ""
        viewModel.roomLocation = location
        // Null when no user is signed in; the request then fails as a RoomError.
        val userId = viewModel.authProvider.getCurrentUser()?.uid
        val response = viewModel.webRtcRepo.createRoom(
            onboarding, roomName, identity, language, personality, false, location,
            profile, userId
        )
        Timber.i("AskEnvisionViewModel.createRoom: response $response")
        when (response) {
            is RoomSuccess -> {
                // The cast throws if a success carries data of some other type.
                val roomResponse = response.data as RoomTokenResultModel
                // Stored before the null checks, so the result is kept even when the join is
                // skipped.
                viewModel.tokenResult = roomResponse
                val token = roomResponse.result?.token
                val url = roomResponse.result?.wsUrl
                if (token != null && url != null) {
                    viewModel.roomProvider.join(url, token)
                } else {
                    Timber.e(
                        IllegalStateException("Null token or url"),
                        "VoiceInputStateHolder.createRoom: "
                    )
                    viewModel.uiState.value = ErrorState("Error creating room")
                }
            }

            is RoomError -> {
                // Stops the sound before reporting the failure to the UI.
                viewModel.soundPlayer.stop()
                Timber.e(response.error, "AskEnvisionViewModel.createRoom: ")
                viewModel.uiState.value = ErrorState("Error creating room")
            }

            RoomIdle, RoomLoading -> {}
        }
    }
}
