/*
 * Login landing UI state for an error; it holds a nullable message and prints itself as
 * Error(message=…).
 */
package app.login

import com.cysarex.assistant.auth.LoginLandingUiState

data class ErrorState(val message: String?) : LoginLandingUiState() {
    override fun toString() = "Error(message=$message)"
}
