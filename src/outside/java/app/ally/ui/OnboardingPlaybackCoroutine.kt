package app.ally.ui

import androidx.compose.runtime.MutableState
import com.cysarex.assistant.tools.AudioPlaybackState
import com.cysarex.assistant.tools.PlaybackError
import com.cysarex.assistant.tools.PlaybackIdle
import com.cysarex.assistant.tools.PlaybackStarted
import logging.Logger2

/**
 * Chains the onboarding clips: when the welcome clip completes the introduction clip starts and
 * the first section is revealed; when the introduction completes the second is revealed.
 */
suspend fun onboardingPlayback(state: AudioPlaybackState, playCachedAudio: (String) -> Unit, animationVisibleState1: MutableState<Boolean>, animationVisibleState2: MutableState<Boolean>
) {

    Logger2.instance.info(".Onboarding1WelcomeScreen: MediaPlayerState $state")
    when (state) {
        is AudioPlaybackState.Completed -> {
            val uri = state.uri.toString()

            // Matching is on the exact URI string, so any change to a clip URL must be made here
            // too.
            when (uri) {
                "https://media.example/onboarding/welcome.mp3" -> {
                    playCachedAudio("https://media.example/onboarding/introduction.mp3")
                    animationVisibleState1.value = true
                }

                "https://media.example/onboarding/introduction.mp3" -> {
                    animationVisibleState2.value = true
                }

                else -> {

                }
            }

        }

        // Other playback states change nothing; errors leave both sections hidden.
        PlaybackIdle -> { /* no-op */
        }

        PlaybackStarted -> { /* no-op */
        }

        PlaybackError -> { /* no-op */
        }
    }
}
