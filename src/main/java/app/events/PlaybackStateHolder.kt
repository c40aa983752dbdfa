/*
 * Keeps a single process-wide holder for the latest playback state.
 */
package app.events

import app.media.PlaybackState

/** The shared playback state. */
object PlaybackStateHolder {
    /**
     * Null until set is first called; only set can write it.
     */
    var state: PlaybackState? = null
        private set

    fun set(value: PlaybackState) {
        state = value
    }
}
