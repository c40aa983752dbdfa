/*
 * Tests the Koin-provided AskEnvisionViewModel against a LocalBackend whose URL goes in through
 * "backend.url". A question asked in a connected room must add the user's message and the reply. A
 * failing location lookup must give an empty city. A token server that is down must leave an error
 * message. The helper signs in anonymously before taking the view model. In the room test,
 * ChatStreamLoopJob runs on Dispatchers.Default before CreateRoomJob, and the question is asked
 * only once the room state is Connected.
 */
package app.chat

import app.assistant.MessageType
import app.auth.FirebaseAuthWrapper
import app.livekit.call.Connected
import backend.LocalBackend
import com.cysarex.assistant.StartApp
import com.cysarex.assistant.webrtc.RoomTokenRequestModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AskEnvisionViewModelTest {
    private val backend = LocalBackend().start()
    /**
     * Fixed onboarding data for the room token request; none of it is asserted.
     */
    private val onboarding = RoomTokenRequestModel.Data.Onboarding("Ally", "Sam", "text")

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    /** The view model from Koin, with a signed-in user as MainActivity leaves it. */
    private fun viewModel(): AskEnvisionViewModel {
        val wrapper = GlobalContext.get().get<FirebaseAuthWrapper>()
        wrapper.auth = FirebaseAuth.getInstance()
        runBlocking { wrapper.loginAnonymously() }
        return GlobalContext.get().get<AskEnvisionViewModel>()
    }

    @Test
    fun aQuestionGoesThroughTheRoomAndTheReplyJoinsTheMessages() = runBlocking {
        val viewModel = viewModel()
        // Messages already present are counted, so only the two new ones are compared.
        val before = viewModel.chatState.stateFlow.value.size
        // The loop runs in its own scope, started before the room is created, and is cancelled by
        // hand at the end.
        val loop = CoroutineScope(Dispatchers.Default).launch { ChatStreamLoopJob(viewModel.roomProvider, viewModel).run() }
        CreateRoomJob(viewModel, onboarding, "room", "identity", "en", "cheerful").run()
        // withTimeout bounds each wait to 5000 ms, so a missing state fails the test instead of
        // hanging it.
        withTimeout(5000) { viewModel.roomProvider.stateHolder.first { it is Connected } }

        viewModel.askEnvision("what time is it?", false)

        // This waits for exactly two new messages: the question and the reply.
        val messages = withTimeout(5000) { viewModel.chatState.flowWrapper.first { it.size == before + 2 } }
        assertEquals(
            listOf("user" to "what time is it?", "envision" to "You asked: what time is it?"),
            messages.drop(before).map { it.sender to it.text },
        )
        // Stopping the loop and releasing the view model ends the room work that the test started.
        loop.cancel()
        viewModel.release()
    }

    @Test
    fun aFailingLocationLookupGivesNoCity() = runBlocking {
        // The lookup fails here and yields "" rather than throwing.
        assertEquals("", viewModel().loadCityName())
    }

    @Test
    fun aFailingRoomTokenServerEndsInTheErrorMessage() = runBlocking {
        val viewModel = viewModel()
        // The backend stops after viewModel() has signed in, so only the room token request meets
        // the dead server.
        backend.stop()
        CreateRoomJob(viewModel, onboarding, "room", "identity", "en", "cheerful").run()
        // The last message is read as soon as run returns, so CreateRoomJob must append the error
        // before returning.
        val last = viewModel.chatState.stateFlow.value.last()
        assertEquals("Error connecting to server", last.text)
        assertEquals(MessageType.Error, last.messageType)
    }
}
