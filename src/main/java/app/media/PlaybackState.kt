package app.media

/** Playback states; MergedDefinition 12 resets the shared one to IDLE. */
enum class PlaybackState { IDLE }
