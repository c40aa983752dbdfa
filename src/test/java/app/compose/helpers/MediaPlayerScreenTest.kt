/*
 * Drives ParcelReader.MediaPlayerScreen with a state set by hand, callbacks that only count or
 * record, and a paused Compose clock. The screen requests the welcome clip when it first shows.
 * CacheCompleted for that clip reveals the welcome message and requests the introduction.
 * CacheCompleted for the introduction reveals Start and log in. The test moves the clock 1 s at a
 * time and checks which texts exist after each step.
 */
package app.compose.helpers

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.media.CacheCompleted
import app.media.MediaPlayerState
import app.media.PlayerIdle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaPlayerScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val welcome =
        "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/onboarding%2Fwelcome.mp3?alt=media&token=YOUR_TOKEN"
    private val introduction = "https://media.example/onboarding/introduction.mp3"

    @Test
    fun welcomeClipCompletionPlaysTheIntroductionAndItsCompletionShowsStartAndLogin() {
        val requested = mutableListOf<String>()
        var fetches = 0
        var starts = 0
        var logins = 0
        // A snapshot state, so each assignment makes the screen recompose with the new player
        // state.
        var state by mutableStateOf<MediaPlayerState>(PlayerIdle)
        // The clock moves only by hand, 3 s in all: before delayedReveal's 5 s, so only the clips
        // reveal the sections.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            // The lambdas record, in order: requested URLs, fetch calls, Start clicks and log in
            // clicks.
            ParcelReader.MediaPlayerScreen(state, { requested += it }, { fetches++ }, { starts++ }, { logins++ })
        }
        compose.mainClock.advanceTimeBy(1000)
        // One fetch and one request after the first second: only the welcome clip.
        assertEquals(1, fetches)
        assertEquals(listOf(welcome), requested)
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithText("Welcome message").assertDoesNotExist()

        // The state is set once the UI is idle, and waitForIdle lets the recomposition finish
        // before the clock moves on.
        compose.runOnIdle { state = CacheCompleted(Uri.parse(welcome)) }
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("Welcome message").assertExists()
        // The welcome clip's completion is not enough to reveal Start.
        compose.onNodeWithText("Start").assertDoesNotExist()
        assertEquals(listOf(welcome, introduction), requested)

        compose.runOnIdle { state = CacheCompleted(Uri.parse(introduction)) }
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(1000)
        // Three seconds have passed in all, so Start can only be here because the introduction
        // completed.
        compose.onNodeWithText("Start").performClick()
        compose.onNodeWithText("log in").performClick()
        // The counters are read once the clicks have been processed on the UI thread.
        compose.runOnIdle {
            assertEquals(1, starts)
            assertEquals(1, logins)
        }
    }
}
