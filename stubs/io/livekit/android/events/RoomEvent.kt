// Stand-in for LiveKit's room events and event bus (livekit-android, not served here).
package io.livekit.android.events

import io.livekit.android.room.Participant
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.types.TranscriptionSegment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This stub has only seven of LiveKit's room events; the real sealed class has many more, such as
 * ParticipantConnected.
 */
sealed class RoomEvent(val room: Room) {
    class Connected(room: Room) : RoomEvent(room)
    class Disconnected(room: Room, val error: Exception?) : RoomEvent(room)
    class DataReceived(room: Room, val data: ByteArray, val participant: Participant?, val topic: String?) : RoomEvent(room)
    class TrackSubscribed(room: Room, val track: Track, val participant: Participant) : RoomEvent(room)
    class TrackPublished(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class ActiveSpeakersChanged(room: Room, val speakers: List<Participant>) : RoomEvent(room)
    class TranscriptionReceived(room: Room, val transcriptionSegments: List<TranscriptionSegment>, val participant: Participant?) : RoomEvent(room)
}

interface EventListenable<out T> {
    val events: SharedFlow<T>
}

class BroadcastEventBus<T> : EventListenable<T> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 64)
    override val events: SharedFlow<T> = flow
    val subscriptionCount: StateFlow<Int> get() = flow.subscriptionCount

    suspend fun postEvent(event: T) = flow.emit(event)

    fun tryPostEvent(event: T) = flow.tryEmit(event)
}

suspend inline fun <T> EventListenable<T>.collect(crossinline action: suspend (T) -> Unit): Nothing =
    events.collect { action(it) }
