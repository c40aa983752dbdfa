// Stand-in for LiveKit's Room and participants (livekit-android) and for the LiveKit server with the
// assistant agent in its rooms (neither is served here). The rooms live in this process: connect
// reads the room and identity from the token that the backend stand-in (backend.LocalBackend)
// issues; data a participant publishes reaches the others in the room; the assistant answers each
// chat message on "lk-chat-topic" from its text.
package io.livekit.android.room

import android.content.Context
import com.squareup.moshi.Moshi
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.events.BroadcastEventBus
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.track.AudioTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

open class Participant(var identity: String?)

class LocalParticipant(private val room: Room) : Participant(null) {
    val tracks = mutableMapOf<Track.Source, Track>()

    suspend fun publishData(data: ByteArray, topic: String? = null) {
        val name = room.name ?: throw IllegalStateException("not connected")
        RoomServer.publish(name, this, data, topic)
    }

    /** Publishes the microphone or camera track on first use, then switches it on or off. */
    suspend fun setTrackEnabled(source: Track.Source, enabled: Boolean) {
        val track = tracks.getOrPut(source) {
            if (source == Track.Source.CAMERA) VideoTrack("camera") else AudioTrack("microphone")
        }
        track.enabled = enabled
    }
}

class Room(val context: Context, val options: RoomOptions, val overrides: LiveKitOverrides) {
    private val eventBus = BroadcastEventBus<RoomEvent>()
    val events: EventListenable<RoomEvent> = eventBus
    val localParticipant = LocalParticipant(this)
    var name: String? = null
        private set

    suspend fun connect(url: String, token: String) {
        val grant = RoomServer.json.fromJson(String(Base64.getUrlDecoder().decode(token))) as Map<*, *>
        name = grant["room"] as String
        localParticipant.identity = grant["identity"] as String
        RoomServer.join(name!!, this)
        // As over a network, the answer comes once the client's listener (started before connect) is in place.
        withTimeoutOrNull(1000) { eventBus.subscriptionCount.first { it > 0 } }
        eventBus.tryPostEvent(RoomEvent.Connected(this))
    }

    fun disconnect() {
        name?.let { RoomServer.leave(it, this) }
        name = null
        eventBus.tryPostEvent(RoomEvent.Disconnected(this, null))
    }

    internal fun deliver(data: ByteArray, from: Participant, topic: String?) {
        eventBus.tryPostEvent(RoomEvent.DataReceived(this, data, from, topic))
    }
}

internal object RoomServer {
    val json = Moshi.Builder().build().adapter(Any::class.java)
    private val rooms = mutableMapOf<String, MutableList<Room>>()
    private val assistant = Participant("assistant")

    @Synchronized
    fun join(name: String, room: Room) {
        rooms.getOrPut(name) { mutableListOf() } += room
    }

    @Synchronized
    fun leave(name: String, room: Room) {
        rooms[name]?.remove(room)
    }

    @Synchronized
    fun publish(name: String, from: Participant, data: ByteArray, topic: String?) {
        val members = rooms[name].orEmpty()
        members.filter { it.localParticipant !== from }.forEach { it.deliver(data, from, topic) }
        if (topic == "lk-chat-topic") {
            val reply = json.toJson(
                mapOf("id" to UUID.randomUUID().toString(), "message" to answer(data), "timestamp" to System.currentTimeMillis())
            ).toByteArray()
            members.forEach { it.deliver(reply, assistant, topic) }
        }
    }

    /** The assistant's plain answer to a chat message's text. */
    private fun answer(data: ByteArray): String {
        val text = ((json.fromJson(String(data)) as Map<*, *>)["message"] as String?).orEmpty().trim()
        return when {
            text.isEmpty() -> "I did not catch that."
            text.endsWith("?") -> "You asked: $text"
            else -> "You said: $text"
        }
    }
}
