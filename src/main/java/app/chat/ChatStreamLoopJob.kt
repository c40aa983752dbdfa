/*
 * Feeds every state emitted by the provider's stateHolder into a WebRtcStateHandler bound to the
 * view model, and suspends while collecting.
 */
package app.chat

import app.events.WebRtcStateHandler
import app.livekit.call.LiveKitProvider

class ChatStreamLoopJob(
    private val repository: LiveKitProvider,
    private val viewModel: AskEnvisionViewModel,
) {
    suspend fun run() {
        val handler = WebRtcStateHandler(viewModel)
        repository.stateHolder.collect(handler)
    }
}
