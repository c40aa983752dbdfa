package app.login

/** The states of LoginPhoneViewModel's login state stream. */
sealed interface PhoneLoginState

/**
 * The start state. The failure dialog returns here when no code was sent.
 */
data object InitialLoginState : PhoneLoginState

/** A code has been requested and is on its way. */
data object PhoneAuthState : PhoneLoginState

data object CodeSentState : PhoneLoginState

data object CodeTimeoutState : PhoneLoginState

data object VerificationSuccess : PhoneLoginState

/**
 * message is shown as is in the error dialog.
 */
data class FailureState(val message: String) : PhoneLoginState
