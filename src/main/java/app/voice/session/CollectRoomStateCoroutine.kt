/*
 * Forwards each event from the LiveKit client's event bus to the state holder until the collecting
 * coroutine is cancelled; the provider must be a LiveKitClientManager or the cast throws.
 */
package app.voice.session

import app.livekit.call.LiveKitClientManager
import app.livekit.call.LiveKitProvider

class CollectRoomStateCoroutine(private val roomProvider: LiveKitProvider, private val viewModel: RoomStateHolder) {
    suspend fun run(): Nothing {
        val liveKitClient = roomProvider as LiveKitClientManager
        liveKitClient.eventBus.events.collect { event ->
            viewModel.onRoomEvent(event)
        }
    }
}
