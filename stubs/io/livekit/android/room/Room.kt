// Stand-in for LiveKit's Room and participants (livekit-android) and for the LiveKit server with the
// assistant agent in its rooms (neither is served here). The rooms live in this process: connect
// reads the room and identity from the token that the backend stand-in (backend.LocalBackend)
// issues; data a participant publishes reaches the others in the room; the assistant answers each
// chat message on "lk-chat-topic" from its text. No microphone exists here: LocalParticipant.say
// gives the words the microphone would carry; while the microphone track is on, the room hears them
// (speaker and transcription events) and the assistant answers them aloud the same way.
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
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.types.TranscriptionSegment
import io.livekit.android.room.track.VideoTrack
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
            (if (source == Track.Source.CAMERA) VideoTrack("camera") else AudioTrack("microphone"))
                .also { track -> room.name?.let { RoomServer.announce(it, this, track) } }
        }
        // Switching a track off tells no one here; in the real SDK it mutes the published track
        // and the others get a mute event.
        track.enabled = enabled
    }

    /** The user's words into the microphone: heard in the room only while its track is on. */
    fun say(text: String) {
        val name = room.name ?: throw IllegalStateException("not connected")
        if (tracks[Track.Source.MICROPHONE]?.enabled == true) RoomServer.speak(name, this, text)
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

    internal fun post(event: (Room) -> RoomEvent) {
        eventBus.tryPostEvent(event(this))
    }
}

internal object RoomServer {
    val json = Moshi.Builder().build().adapter(Any::class.java)
    private val rooms = mutableMapOf<String, MutableList<Room>>()
    private val assistant = Participant("assistant")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Synchronized
    fun join(name: String, room: Room) {
        rooms.getOrPut(name) { mutableListOf() } += room
    }

    @Synchronized
    fun leave(name: String, room: Room) {
        rooms[name]?.remove(room)
    }

    /** A participant's new track, announced to the others in the room. */
    @Synchronized
    fun announce(name: String, from: Participant, track: Track) {
        // Only members present now hear of the track, and only by TrackPublished; the real server
        // also tells later joiners and, with default auto-subscribe, follows with TrackSubscribed.
        rooms[name].orEmpty().filter { it.localParticipant !== from }.forEach { it.post { room -> RoomEvent.TrackPublished(room, TrackPublication(track, track.kind), from) } }
    }

    /**
     * Speech in the room: the speaker is announced, then the transcription of the words; after a
     * moment the assistant speaks its answer, announced and transcribed the same way.
     */
    fun speak(name: String, from: Participant, text: String) {
        scope.launch {
            say(name, from, text)
            delay(1000)
            say(name, assistant, answer(text))
        }
    }

    private suspend fun say(name: String, speaker: Participant, text: String) {
        val members = synchronized(this) { rooms[name].orEmpty().toList() }
        members.forEach { it.post { room -> RoomEvent.ActiveSpeakersChanged(room, listOf(speaker)) } }
        delay(200)
        val now = System.currentTimeMillis()
        val segment = TranscriptionSegment(UUID.randomUUID().toString(), text, "en", now, now, true)
        members.forEach { it.post { room -> RoomEvent.TranscriptionReceived(room, listOf(segment), speaker) } }
    }

    @Synchronized
    fun publish(name: String, from: Participant, data: ByteArray, topic: String?) {
        val members = rooms[name].orEmpty()
        members.filter { it.localParticipant !== from }.forEach { it.deliver(data, from, topic) }
        if (topic == "lk-chat-topic") {
            val reply = json.toJson(
                mapOf("id" to UUID.randomUUID().toString(), "message" to answer(((json.fromJson(String(data)) as Map<*, *>)["message"] as String?).orEmpty()), "timestamp" to System.currentTimeMillis())
            ).toByteArray()
            members.forEach { it.deliver(reply, assistant, topic) }
        }
    }

    /** The assistant's plain answer to a chat message's or spoken text. */
    private fun answer(words: String): String {
        val text = words.trim()
        return when {
            text.isEmpty() -> "I did not catch that."
            text.endsWith("?") -> "You asked: $text"
            else -> "You said: $text"
        }
    }
}
