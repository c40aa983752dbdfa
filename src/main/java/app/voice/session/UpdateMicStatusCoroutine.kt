/*
 * Turns the local microphone track on or off in the current room, logs an error when there is no
 * room, and then republishes the UI as an active state.
 */
package app.voice.session

import io.livekit.android.room.track.Track
import timber.log.Timber

class UpdateMicStatusCoroutine(private val viewModel: RoomStateHolder, private val enabled: Boolean) {
    suspend fun run() {
        Timber.i("LiveKitClientManager.updateMicStatus: $enabled")
        viewModel.roomProvider.room?.let { room ->
            room.localParticipant.setTrackEnabled(Track.Source.MICROPHONE, enabled)
        } ?: run {
            Timber.e(IllegalStateException("Null LiveKit Room"), "LiveKitClientManager.updateMicStatus: ")
        }
        // An existing active state keeps its status; any other state becomes active with Idle,
        // e.g. ErrorState becomes ActiveState(Idle).
        val status = (viewModel.uiState.value as? ActiveState)?.status ?: ConnectionStatus.Idle
        viewModel.uiState.value = ActiveState(status)
    }
}
