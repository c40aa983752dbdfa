/*
 * Drives voice chat from MainActivity against a LocalBackend, on a phone-sized screen. The route's
 * RoomStateHolder is found in its back stack entry. The test switches the microphone on and off
 * with the on-screen buttons and checks that the local track and the walkie-talkie preference
 * follow. It awaits the spoken words and the reply as text, then closes the chat, which returns to
 * Home after leaving the room. A second test stops the backend first and waits for the room error.
 */
package chat

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import app.settings.awaitMain
import app.voice.session.RoomStateHolder
import backend.LocalBackend
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.StartApp
import io.livekit.android.room.track.Track
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the voice controls need its height
class VoiceChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = LocalBackend().start()
    /**
     * A getter, so Koin is reached only after start() has run startProcess.
     */
    private val dataStore get() = GlobalContext.get().get<DataStoreHelper>()
    private lateinit var controller: ActivityController<MainActivity>
    private val nav: NavHostController get() = controller.get().navController!!

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
        runBlocking { dataStore.savePreference(true, PreferenceKeys.newOnboardingCompleteKey) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        backend.stop()
        System.clearProperty("backend.url")
    }

    /**
     * fetchSemanticsNodes gives an empty list instead of failing, so the wait can poll before the
     * text exists.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @OptIn(KoinInternalApi::class)
    @Test
    fun theMicrophoneGoesOnAndOffTheWordsAndTheReplyShowAndCloseLeavesTheRoom() {
        compose.runOnIdle { nav.navigate("ChatScreen?voice?false") }
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        val entry = nav.currentBackStackEntry!!
        val voice = resolveViewModel(RoomStateHolder::class, entry.viewModelStore, extras = entry.defaultViewModelCreationExtras, scope = GlobalContext.get().scopeRegistry.rootScope)
        // The room is set after the token call, so the looper runs until it exists before the
        // participant is read.
        awaitMain { voice.room.value != null }
        val participant = voice.roomProvider.room!!.localParticipant
        compose.onNodeWithText("unmute microphone").performClick()
        // The click alone proves nothing: the local microphone track must report enabled.
        compose.waitUntil(5_000) { participant.tracks[Track.Source.MICROPHONE]?.enabled == true }
        // With false as the default, this holds only once true has been stored for
        // walkieTalkieModeKey.
        awaitMain { runBlocking { dataStore.getPreference(false, PreferenceKeys.walkieTalkieModeKey) } }
        participant.say("what time is it?")
        // The spoken words show first, then the backend's reply.
        waitForText("what time is it?")
        waitForText("You asked: what time is it?")
        compose.onNodeWithText("mute microphone").performClick()
        compose.waitUntil(5_000) { participant.tracks[Track.Source.MICROPHONE]?.enabled == false }
        // Here true is the default, so the poll passes only once false is stored.
        awaitMain { !runBlocking { dataStore.getPreference(true, PreferenceKeys.walkieTalkieModeKey) } }
        compose.onNodeWithContentDescription("Close voice chat").performClick()
        // The room is left before Home is checked.
        compose.waitUntil(5_000) { voice.roomProvider.room == null }
        assertEquals("Home", nav.currentDestination!!.route)
    }

    @Test
    fun aFailingTokenCallShowsTheError() {
        // Stopping the backend first makes the token call fail, so the room error text must
        // appear.
        backend.stop()
        compose.runOnIdle { nav.navigate("ChatScreen?voice?false") }
        waitForText("Error creating room")
    }
}
