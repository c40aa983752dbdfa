/*
 * Forwards each audio player state from the view model to a PlayerStateCollector for as long as
 * collection runs.
 */
package app.onboarding.voice

import app.flow.PlayerStateCollector

class VoiceSelectionCollector(
    private val viewModel: ProfileViewModelType
) {
    suspend fun collectState() {
        viewModel.audioPlayer.state.collect(PlayerStateCollector(viewModel))
    }
}
