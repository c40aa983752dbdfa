package app.util2

/** Result of a backend call: RoomSuccess(data), RoomError(error), or the RoomLoading / RoomIdle states. */
abstract class RoomResponse

/**
 * Only the error carries data; the loading and idle states are single objects.
 */
data class RoomError(val error: Exception) : RoomResponse()

object RoomLoading : RoomResponse()

object RoomIdle : RoomResponse()
