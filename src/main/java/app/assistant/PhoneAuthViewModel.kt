package app.assistant

/** Whether an input's action may run: EnabledStateCoroutine gives ENABLED for a non-blank input. */
enum class PhoneAuthViewModel { ENABLED, DISABLED }
