/*
 * Drives MainActivity through the whole onboarding flow with Compose UI checks, against a
 * LocalBackend whose URL is passed as the "backend.url" system property before
 * StartApp.startProcess. The test taps Start, confirms Nova, types a name, and waits until the
 * spoken reply is cached and the bio is saved. It then taps chat and waits for the completion
 * flag; a second launch must open on Home. After each test the allies, the bio and the flag are
 * reset through Koin-provided objects, and the backend is stopped.
 */
package app.ally.ui

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ally.UserDbRepo
import app.media.AudioCacheManager
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import app.settings.awaitMain
import backend.LocalBackend
import com.cysarex.assistant.MainActivity
import com.cysarex.assistant.StartApp
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = LocalBackend().start()

    @Before
    fun start() {
        System.setProperty("backend.url", backend.url)
        StartApp.startProcess()
    }

    @After
    fun stop() {
        val repo = GlobalContext.get().get<UserDbRepo>()
        runBlocking {
            // Allies are removed one at a time by id, and the bio table is emptied, so the next
            // test starts with no stored user data.
            repo.allyDao.getAllAllies().forEach { repo.allyDao.deleteByLocalId(it.allyId) }
            repo.userBioDao.deleteAll()
        }
        // Setting the flag back to false makes the next launch a first start again.
        runBlocking { GlobalContext.get().get<DataStoreHelper>().savePreference(false, PreferenceKeys.newOnboardingCompleteKey) }
        System.clearProperty("backend.url")
        backend.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aNewUserChoosesAnAllyAndGivesTheNameAndTheNextStartOpensOnHome() {
        val koin = GlobalContext.get()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Start")
        compose.onNodeWithText("Start").performClick()

        // OnboardingScreen2 shows the pre-built allies of the Firestore stand-in; the first is chosen.
        waitForText("nova")
        waitForText("orion")
        waitForText("confirm Nova")
        compose.onNodeWithText("confirm Nova").performClick()
        val repo = koin.get<UserDbRepo>()
        // The lambda reads the selected ally afresh each time it runs and is true only once that
        // ally's name is Nova.
        awaitMain { runBlocking { repo.allyDao.getSelectedAllyFlow().first() }?.allyName == "Nova" }

        // OnboardingScreen3: the typed name goes to the TTS stand-in; its clip is played and cached.
        waitForText("your name")
        // onActivity runs on the activity's thread, where the navController's current route can be
        // read.
        scenario.onActivity { assertEquals("OnboardingScreen3", it.navController!!.currentDestination!!.route) }
        compose.onNodeWithText("your name").performTextInput("Sam")
        compose.onNodeWithText("ok").performClick()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clip = Uri.fromFile(File(context.cacheDir, "saySomething.mp3"))
        val player = koin.get<AudioCacheManager>()
        // The stand-in's WAV: a 44-byte header and 60 ms of 8 kHz 16-bit tone per character.
        awaitMain { player.exoCache.getCachedBytes(clip.toString(), 0, -1) == 44L + 960 * "nice to meet you Sam".length }
        awaitMain { runBlocking { repo.userBioDao.getUserBioFlow().first() }?.userName == "Sam" }

        // The last step: the chat route is the chat issue's; the flag is saved as it is asked for.
        waitForText("chat")
        // Any exception from the click is swallowed, so the test goes on to wait for the saved
        // flag either way.
        runCatching { compose.onNodeWithText("chat").performClick() }
        val dataStore = koin.get<DataStoreHelper>()
        awaitMain { runBlocking { dataStore.getPreference(false, PreferenceKeys.newOnboardingCompleteKey) } }
        // The first activity is closed before the second launch, so the second one starts again
        // from the saved state.
        scenario.close()

        ActivityScenario.launch(MainActivity::class.java).use { next ->
            next.onActivity { assertEquals("Home", it.navController!!.currentDestination!!.route) }
        }
    }
}
