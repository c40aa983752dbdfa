/*
 * A UI state holding an error message, printed as Error(error=...).
 */
package app.voice.session

data class ErrorState(val error: String) : UiState() {
    override fun toString(): String = "Error(error=$error)"
}
