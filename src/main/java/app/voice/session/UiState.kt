package app.voice.session

/** States of the voice screen (RoomStateHolder.uiState), applied by VoiceInputAnimatedContent. */
abstract class UiState

/** Who speaks: nobody, the ally or the user. */
enum class ConnectionStatus { Idle, Ally, User }

/**
 * Single objects for states without data; ActiveState and TranscriptState carry their speaker or
 * text.
 */
object IdleState : UiState()

data class ActiveState(val status: ConnectionStatus) : UiState()

data class TranscriptState(val text: String) : UiState()

object ConnectedState : UiState()

object WeatherState : UiState()

object CalendarState : UiState()

object CameraPermissionState : UiState()

object CompletedState : UiState()

object CancelledState : UiState()

object ClosedState : UiState()
