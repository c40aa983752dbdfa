/*
 * Contract for a call client that publishes its connection state as a StateFlow<WebRtcState> while
 * it joins and leaves a LiveKit room by URL and token; chat text is encoded with a Moshi adapter
 * the caller supplies.
 */
package app.livekit.call

import com.cysarex.assistant.chat.text.LivekitChatMessageModel
import com.squareup.moshi.JsonAdapter
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The call client the view models are given (LiveKitClientManager). */
interface LiveKitProvider {
    var room: Room?
    val stateHolder: StateFlow<WebRtcState>
    fun initCallClient(scope: CoroutineScope)
    suspend fun join(url: String, token: String)
    fun leave()
    suspend fun sendChatMessage(msg: String, encoder: JsonAdapter<LivekitChatMessageModel>)
    fun updateWebRtcState(newState: WebRtcState)
}
