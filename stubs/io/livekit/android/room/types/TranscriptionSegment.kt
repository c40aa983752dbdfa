// Stand-in for LiveKit's transcription segment (livekit-android, not served here): one piece of what
// a participant said, as the room's transcription sends it.
package io.livekit.android.room.types

data class TranscriptionSegment(val id: String, val text: String, val language: String, val startTime: Long, val endTime: Long, val final: Boolean)
