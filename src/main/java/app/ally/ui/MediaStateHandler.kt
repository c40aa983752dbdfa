/*
 * Reacts to one media player state by advancing an onboarding audio sequence. When a clip finishes
 * caching, its Uri is compared with the known clips, and the handler either requests the next clip
 * or flips one of four flags. Loading, idle and error states change nothing.
 */
package app.ally.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.net.toFile
import app.media.CacheCompleted
import app.media.MediaPlayerState
import app.media.PlayerLoading
import app.media.PlayerIdle
import app.media.PlayerError
import timber.log.Timber

class MediaStateHandler(
    private val playerState: MediaPlayerState,
    private val uris: List<Uri>,
    private val onSpeak: (String) -> Unit,
    private val currentUri: MutableState<Uri>,
    private val firstUriState: MutableState<Boolean>,
    private val secondUriState: MutableState<Boolean>,
    private val thirdUriState: MutableState<Boolean>,
    private val fourthUriState: MutableState<Boolean>
) {
    fun run() {
        Timber.d(".Onboarding3UserNameScreen: mediaPlayerState:$playerState")

        when (playerState) {
            is CacheCompleted -> {
                val uri = playerState.uri
                // Branches are tried in order, so a Uri equal to both currentUri and uris[2] takes
                // the currentUri branch. The uris list needs at least two entries, and three if
                // the currentUri branch runs.
                when {
                    uri == uris[0] -> {
                        onSpeak(uris[1].toString())
                        firstUriState.value = true
                    }
                    uri == uris[1] -> {
                        secondUriState.value = true
                    }
                    uri == currentUri.value -> {
                        onSpeak(uris[2].toString())
                        secondUriState.value = false
                        thirdUriState.value = true
                        currentUri.value.toFile().delete()
                    }
                    uri == uris[2] -> {
                        fourthUriState.value = true
                    }
                }
            }
            PlayerLoading, PlayerIdle -> {
            }
            PlayerError -> {
            }
        }
    }
}
