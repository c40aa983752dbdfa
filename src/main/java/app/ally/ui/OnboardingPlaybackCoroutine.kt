/*
 * Reacts to one player state. When a known first clip finishes caching, it queues a known second
 * clip and shows the message. When that second clip finishes caching, it shows the buttons. Cached
 * clips with any other URL, and the idle, ready and error states, change nothing.
 */
package app.ally.ui

import androidx.compose.runtime.MutableState
import app.media.CacheCompleted
import app.media.MediaPlayerState
import app.media.PlaybackReady
import app.media.PlayerError
import app.media.PlayerIdle
import timber.log.Timber

suspend fun onboardingPlayback(state: MediaPlayerState, playCachedAudio: (String) -> Unit, messageVisibleState: MutableState<Boolean>, buttonsVisibleState: MutableState<Boolean>
) {

    Timber.i(".Onboarding1WelcomeScreen: MediaPlayerState $state")
    when (state) {
        is CacheCompleted -> {
            // The URI is compared as a string, so it must match the known URL exactly, query
            // parameters included.
            val uri = state.uri.toString()

            when (uri) {
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/onboarding%2Fwelcome.mp3?alt=media&token=YOUR_TOKEN" -> {
                    playCachedAudio("https://media.example/onboarding/introduction.mp3")
                    messageVisibleState.value = true
                }

                "https://media.example/onboarding/introduction.mp3" -> {
                    buttonsVisibleState.value = true
                }

                else -> {

                }
            }

        }

        PlayerIdle -> { /* no-op */
        }

        PlaybackReady -> { /* no-op */
        }

        PlayerError -> { /* no-op */
        }
    }
}
