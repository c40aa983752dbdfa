/*
 * Asks the token service to create a room and, on success, joins it through the view model's
 * LiveKit provider. The profile, the optional city and the current user's uid go into the request.
 * The sound player is stopped only on RoomError. Both a RoomError and a missing token or URL show
 * "Error connecting to server" in the chat. Loading and idle results do nothing.
 */
package app.chat

import app.util2.RoomError
import app.util2.RoomIdle
import app.util2.RoomLoading
import app.util2.RoomSuccess
import com.cysarex.assistant.webrtc.RoomTokenRequestModel
import com.cysarex.assistant.webrtc.RoomTokenResultModel
import timber.log.Timber

class CreateRoomJob(
    private val viewModel: AskEnvisionViewModel,
    private val onboarding: RoomTokenRequestModel.Data.Onboarding?,
    private val roomName: String,
    private val identity: String,
    private val language: String,
    private val personality: String,
) {
    suspend fun run() {
        val profile = viewModel.profileLoader.loadProfile()
        // City is only looked up with the location permission; otherwise an empty string is sent.
        val location = if (viewModel.locationEnabled) viewModel.resolveCityName(viewModel.application) else ""

        // The city is stored in roomLocation and then passed as the room's location.
        viewModel.roomLocation = location

        val result = viewModel.tokenService.createRoom(
            onboarding,
            roomName,
            identity,
            language,
            personality,
            true,
            viewModel.roomLocation,
            profile,
            viewModel.authProvider.getCurrentUser()?.uid,
        )

        Timber.i("AskEnvisionViewModel.createRoom: response $result")
        when (result) {
            // Neither joins nor reports anything.
            RoomLoading, RoomIdle -> {}
            is RoomError -> {
                viewModel.soundPlayer.stop()
                Timber.e(result.error, "AskEnvisionViewModel.createRoom: ")
                viewModel.addErrorMessage("Error connecting to server")
            }
            is RoomSuccess -> {
                // Assumes the success data is a RoomTokenResultModel; anything else throws
                // ClassCastException.
                val roomData = result.data as RoomTokenResultModel
                // Stored before the null check, so it stays set even when joining is skipped.
                viewModel.roomToken = roomData
                val wsUrl = roomData.result?.wsUrl
                val token = roomData.result?.token
                // Both values are needed to join; missing either one is reported like a RoomError,
                // though soundPlayer.stop() is not called.
                if (token != null && wsUrl != null) {
                    viewModel.roomProvider.join(wsUrl, token)
                } else {
                    Timber.e(IllegalStateException("Null token or url"), "VoiceInputStateHolder.createRoom: ")
                    viewModel.addErrorMessage("Error connecting to server")
                }
            }
        }
    }
}
