package core

/** The resend timer of the phone login screen: running or not, and the seconds left. */
data class UiState(val isActive: Boolean, val seconds: Int)
