package app.assistant

/** The chat's send state: DISABLED for blank text, ENABLED otherwise; RENDERING leaves it as it is. */
enum class PhoneAuthViewModel { RENDERING, ENABLED, DISABLED }
