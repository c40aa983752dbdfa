/*
 * Player state for a nullable uri; equality and hash use only the uri, so a state flow ignores a
 * repeated equal value.
 */
package app.media

import android.net.Uri

class CacheCompleted(val uri: Uri?) : MediaPlayerState {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CacheCompleted) return false
    if (uri != other.uri) return false
    return true
  }
  override fun hashCode(): Int {
    return uri?.hashCode() ?: 0
  }
  override fun toString(): String {
    return "Completed(uri=$uri)"
  }
}
