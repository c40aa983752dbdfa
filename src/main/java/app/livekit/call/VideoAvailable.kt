/*
 * Call state carrying a video track the room has just subscribed.
 */
package app.livekit.call

import io.livekit.android.room.track.VideoTrack

data class VideoAvailable(val video: VideoTrack) : WebRtcState()
