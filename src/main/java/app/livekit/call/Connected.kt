/*
 * Call state holding the LiveKit room once its Connected event arrives.
 */
package app.livekit.call

import io.livekit.android.room.Room

data class Connected(val room: Room) : WebRtcState()
