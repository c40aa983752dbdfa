/*
 * Suspending entry point that passes its room and session straight to RoomTaskHelper.stop.
 */
package app.room.tasks

import io.livekit.android.room.a_2
import io.livekit.android.room.c_2

suspend fun RoomStopJob(room: c_2, session: a_2){
    
    RoomTaskHelper.stop(room,session)
}
