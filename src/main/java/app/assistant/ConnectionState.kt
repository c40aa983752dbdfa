package app.assistant

/** The text chat's connection state as the view model starts it. */
enum class ConnectionState { DISABLED }
