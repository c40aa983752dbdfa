package app.settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.ChatModes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (viewModelScope's and the player's) and its clock until the condition holds. */
fun awaitMain(condition: () -> Boolean) {
    // The ten-second budget is wall time, so a condition that never holds fails with "timed out"
    // instead of hanging the run.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idling advances the paused main clock by 10 ms so delayed main-thread work becomes due;
        // the sleep gives background threads, such as DataStore writes, time to land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    @Test
    fun settingsWrittenThroughTheViewModelReachItsRepository() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = SettingsViewModel(UserPreferenceRepository(), DataStoreHelper(context))
        val repository = viewModel.repository
        // The snapshot of a fresh store: the defaults, camera countdown on.
        awaitMain { repository.cameraCountdownFlag != null }
        assertEquals(ChatModes.DEFAULT, repository.defaultChatMode!!.mode)
        assertTrue(repository.cameraCountdownFlag!!.flag)

        // Written after the snapshot: the preference sync follows every key, not only the bio.
        runBlocking {
            viewModel.dataStoreHelper.savePreference("text", PreferenceKeys.DEFAULT_CHAT_MODE)
            viewModel.dataStoreHelper.savePreference(false, PreferenceKeys.CAMERA_COUNTDOWN)
        }
        awaitMain { repository.defaultChatMode!!.mode == "text" && !repository.cameraCountdownFlag!!.flag }
        // Read back with an empty default, so "text" shows the value was stored rather than
        // defaulted.
        assertEquals("text", runBlocking { viewModel.dataStoreHelper.getPreference("", PreferenceKeys.DEFAULT_CHAT_MODE) })
    }
}
