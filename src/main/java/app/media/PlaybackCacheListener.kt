/*
 * Maps player state changes onto the manager's playerEvents: ready publishes PlaybackReady, and
 * ending publishes CacheCompleted for the current item's uri, while other states change nothing.
 */
package app.media

import androidx.media3.common.Player
import timber.log.Timber

class PlaybackCacheListener(private val manager: AudioCacheManager) : Player.Listener {
  override fun onPlaybackStateChanged(state: Int) {
    Timber.i("AudioPlayerManager.onPlaybackStateChanged: $state")
    val events = manager.playerEvents
    when (state) {
      Player.STATE_READY -> {
        events.value = PlaybackReady
      }

      Player.STATE_ENDED -> {
        val player = manager.player
        // An empty timeline counts as having no current item, so nothing is published.
        val currentItem = if (player.currentTimeline.isEmpty) null else player.currentMediaItem
        if (currentItem != null) {
          events.value = CacheCompleted(currentItem.localConfiguration?.uri)
        }
      }
    }
  }
}
