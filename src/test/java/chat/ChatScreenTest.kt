/*
 * Drives the chat screen of MainActivity under Robolectric with native graphics, against a
 * LocalBackend whose URL goes in backend.url. Each test starts with onboarding done and text as
 * the default chat mode, and stop() stores the voice mode, countdown on and onboarding off again.
 * openChat navigates, finds the route's AskEnvisionViewModel in its back stack entry and waits for
 * its room to connect. send types a message and waits for the backend's echo. The tests cover
 * typed and blank messages, thumbs feedback, a failing token call, camera capture with and without
 * countdown, and picked photos.
 */
package chat

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.chat.AskEnvisionViewModel
import app.home.db.HomeButtonOperation
import app.home.db.VoiceRepositoryType
import app.livekit.call.Connected
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import app.settings.UserPreferenceRepository
import app.settings.awaitMain
import backend.LocalBackend
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.R
import com.cysarex.assistant.StartApp
import com.cysarex.assistant.db.home_db.HomeButtonModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = LocalBackend().start()
    /**
     * A getter, because a property initializer runs before start() and so perhaps before the Koin
     * context exists.
     */
    private val dataStore get() = GlobalContext.get().get<DataStoreHelper>()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter as well, since controller is set only in start().
     */
    private val nav: NavHostController get() = controller.get().navController!!

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
        // Home is the start, and the default chat mode (ChatFromTakePhoto's) is text.
        runBlocking {
            dataStore.savePreference(true, PreferenceKeys.newOnboardingCompleteKey)
            dataStore.savePreference("text", PreferenceKeys.DEFAULT_CHAT_MODE)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The chat opened next must not read a mode older than the stored text.
        awaitMain { GlobalContext.get().get<UserPreferenceRepository>().defaultChatMode?.mode == "text" }
    }

    @After
    fun stop() {
        // The activity is destroyed before its backend stops.
        controller.pause().stop().destroy()
        // DataStore lives once per JVM, so these values would otherwise carry into later test
        // classes.
        runBlocking {
            dataStore.savePreference(false, PreferenceKeys.newOnboardingCompleteKey)
            dataStore.savePreference("voice", PreferenceKeys.DEFAULT_CHAT_MODE)
            dataStore.savePreference(true, PreferenceKeys.CAMERA_COUNTDOWN)
        }
        backend.stop()
        System.clearProperty("backend.url")
    }

    /** Opens [route] and waits until its chat has joined its room. */
    @OptIn(KoinInternalApi::class)
    private fun openChat(route: () -> Unit): AskEnvisionViewModel {
        // route may navigate or deliver a result. Idling the main looper and then Compose lets the
        // new entry exist before it is read.
        route()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        val entry = nav.currentBackStackEntry!!
        // Looking in the entry's own ViewModelStore with its creation extras returns the instance
        // the screen already made, not a new one.
        val chat = resolveViewModel(AskEnvisionViewModel::class, entry.viewModelStore, extras = entry.defaultViewModelCreationExtras, scope = GlobalContext.get().scopeRegistry.rootScope)
        awaitMain { chat.roomProvider.stateHolder.value is Connected }
        return chat
    }

    /** Types and sends [text], and waits for the assistant's reply. */
    private fun send(text: String) {
        // hasSetTextAction matches the text field, whatever its label.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Send").assertIsEnabled()
        compose.onNodeWithText("Send").performClick()
        // The backend's reply repeats the text after "You asked: ", so its appearance marks the
        // round trip, with up to 10 s allowed.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("You asked: $text")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aTypedMessageGoesToTheRoomAndItsReplyShowsWhileBlankTextCannotBeSent() {
        val chat = openChat { compose.runOnIdle { nav.navigate("ChatScreen?text?false") } }
        // Send starts disabled and stays so for three spaces, so whitespace-only text counts as
        // blank.
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        // Cleared so the question is not appended to the spaces.
        compose.onNode(hasSetTextAction()).performTextClearance()
        send("what time is it?")
        // The newest user entry in the chat state holds the text exactly as typed.
        assertEquals("user" to "what time is it?", chat.chatState.stateFlow.value.last { it.sender == "user" }.let { it.sender to it.text })
        // Leaving the screen leaves the room.
        compose.runOnIdle { nav.popBackStack() }
        compose.waitUntil(5_000) { chat.roomProvider.room == null }
    }

    @Test
    fun aThumbReachesTheFeedbackServiceAndLeavesTheChat() {
        val chat = openChat { compose.runOnIdle { nav.navigate("ChatScreen?text?false") } }
        compose.onNodeWithText("Thumbs up").performClick()
        awaitMain { backend.feedbackReceived.isNotEmpty() }
        // Exactly one feedback record must arrive, carrying thumbs_up and the room name that the
        // token call returned.
        assertEquals("thumbs_up" to chat.roomToken!!.result!!.roomName, backend.feedbackReceived.single().let { it["feedback_type"] to it["room_name"] })
        assertEquals("Home", nav.currentDestination!!.route)
    }

    @Test
    fun aFailingTokenCallShowsTheErrorMessage() {
        // With the backend stopped before navigating, the token request cannot connect and the
        // error text appears instead of a room.
        backend.stop()
        compose.runOnIdle { nav.navigate("ChatScreen?text?false") }
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Error connecting to server")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aCaptureOnTheCameraRouteOpensChatFromTakePhotoAndGoesWithTheNextMessage() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Countdown off, and the repository must see it before the camera opens, so the click
        // captures at once.
        runBlocking { dataStore.savePreference(false, PreferenceKeys.CAMERA_COUNTDOWN) }
        awaitMain { GlobalContext.get().get<UserPreferenceRepository>().cameraCountdownFlag?.flag == false }
        compose.runOnIdle { nav.navigate("Camera") }
        // The capture result comes through the main thread's executor.
        val chat = openChat { compose.onNodeWithText("Take photo").performClick() }
        // Only Home and the chat remain, so the camera route is not left under the chat.
        assertEquals(listOf("Home", "ChatFromTakePhoto"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        // The 640x480 picture, taken at 90 degrees, is cached upright.
        val photo = GlobalContext.get().get<BitmapPreparer>().bitmapModel!!
        // Width 480 and height 640 are the 640x480 frame turned by 90 degrees.
        assertEquals(480 to 640, photo.bitmap.width to photo.bitmap.height)
        send("what is on the photo?")
        // The message carries the image id of the cached bitmap.
        assertEquals(photo.imageId, chat.chatState.stateFlow.value.last { it.sender == "user" }.imageId)
    }

    @Test
    fun withTheCameraCountdownOnThePhotoIsTakenAfterItsTicks() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        compose.runOnIdle { nav.navigate("Camera") }
        compose.onNodeWithText("Take photo").performClick()
        // The countdown is on, from a fresh store's default or the value stop() restores, so right
        // after the click the camera route is still current.
        assertEquals("Camera?functionCall={functionCall}", nav.currentDestination!!.route)
        // The countdown runs on the main looper's clock; the capture starts with the next frame.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.waitForIdle(); nav.currentDestination!!.route == "ChatFromTakePhoto" }
        // The SoundPool comes from the Koin AuthRepositoryType; its shadow records each resource
        // played.
        val sounds = shadowOf(GlobalContext.get().get<AuthRepositoryType>().sounds.soundPool)
        assertTrue(sounds.wasResourcePlayed(R.raw.countdown_tick) && sounds.wasResourcePlayed(R.raw.countdown_finish))
    }

    @Test
    fun aPickedPhotoOpensChatFromTakePhotoAndGoesWithTheNextMessage() {
        val file = File(controller.get().cacheDir, "picked.png")
        // A 32x24 PNG in the cache directory serves as the picked image.
        file.outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val button = HomeButtonModel("import_photo", "import photo", 3, true, Color.Black, Color.White, HomeButtonOperation.IMPORT_PHOTO, "default")
        runBlocking { GlobalContext.get().get<VoiceRepositoryType>().saveHomeButton(button) }
        // Saving the IMPORT_PHOTO button adds it to Home, and its label is awaited before the
        // click.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("import photo").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("import photo").performClick()
        // The picker's answer, as the device gives it.
        val activity = shadowOf(controller.get())
        // nextStartedActivity is the intent the click launched. Answering it with RESULT_OK and
        // the file URI inside openChat lets the test wait for the room of the chat it opens.
        val chat = openChat { compose.runOnIdle { activity.receiveResult(activity.nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) } }
        assertEquals("ChatFromTakePhoto", nav.currentDestination!!.route)
        send("what is on the picked photo?")
        // For a picked photo the image id is the file's path.
        assertEquals(file.path, chat.chatState.stateFlow.value.last { it.sender == "user" }.imageId)
    }
}
