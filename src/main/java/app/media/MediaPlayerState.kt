package app.media

/**
 * Player events that AudioCacheManager.playbackState carries (see PlaybackCacheListener);
 * CacheCompleted(uri) is sent when a clip has played to its end.
 */
interface MediaPlayerState

/**
 * The object states carry no data; PlayerStatus carries a free-form status string.
 */
object PlayerIdle : MediaPlayerState

object PlayerLoading : MediaPlayerState

object PlayerError : MediaPlayerState

object PlaybackReady : MediaPlayerState

data class PlayerStatus(val status: String) : MediaPlayerState
