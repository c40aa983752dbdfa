/*
 * Suspending entry point that passes its room and session straight to RoomTaskHelper.start.
 */
package app.room.tasks

import io.livekit.android.room.a_2
import io.livekit.android.room.c_2

suspend fun RoomStartJob(room: c_2, session: a_2){
    
    RoomTaskHelper.start(room,session)
}
