/*
 * Tests LiveKitClientManager. The first test joins a room with a token and sends a chat message
 * serialized by Moshi. It then waits on stateHolder for a MessageReceived that carries the reply
 * on "lk-chat-topic". The second test passes a video TrackPublished event to DispatchingCollector
 * and checks that the state stays Idle.
 */
package app.livekit.call

import Aa.DispatchingCollector
import com.cysarex.assistant.chat.text.LivekitChatMessageModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveKitClientManagerTest {
    /**
     * The reflection factory lets Moshi handle the Kotlin model; one adapter both writes the
     * message sent and parses the reply.
     */
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(LivekitChatMessageModel::class.java)

    @Test
    fun chatMessageComesBackFromTheRoom() = runBlocking {
        // The token is plain URL-safe Base64 of a JSON object with the room and identity; it
        // carries no signature.
        val token = Base64.getUrlEncoder().encodeToString("""{"room":"r1","identity":"user-2"}""".toByteArray())
        val manager = LiveKitClientManager(RuntimeEnvironment.getApplication())
        manager.join("ws://127.0.0.1/rtc", token)
        withTimeout(5000) { manager.stateHolder.first { it is Connected } }

        manager.sendChatMessage("what time is it?", adapter)

        // first{} returns a plain state, so the cast is needed to read topic and msg.
        val received = withTimeout(5000) { manager.stateHolder.first { it is MessageReceived } } as MessageReceived
        assertEquals("lk-chat-topic", received.topic)
        // The reply's message field echoes the question after "You asked: ".
        assertEquals("You asked: what time is it?", adapter.fromJson(received.msg)!!.message)
        manager.leave()
    }

    @Test
    fun aVideoPublishedBeforeItsSubscriptionGivesNoVideoState() = runBlocking {
        val manager = LiveKitClientManager(RuntimeEnvironment.getApplication())
        // room is read just after initCallClient; the !! fails the test if it is still null.
        manager.initCallClient(CoroutineScope(Dispatchers.Default))
        // The publication has no track, so the video is published but not subscribed.
        val published = RoomEvent.TrackPublished(manager.room!!, TrackPublication(null, Track.Kind.VIDEO), Participant("assistant"))

        DispatchingCollector(manager, 3).emit(published)

        // The event must leave the state unchanged at Idle.
        assertEquals(Idle, manager.stateHolder.value)
    }
}
