/*
 * Runs the callback only when the given state equals ViewMode.Default; otherwise it does nothing.
 */
package app.voice.session

class ConditionalInvokeCoroutine(private val state: UiState, private val onMatch: () -> Unit) {
    fun run() {
        if (state == ViewMode.Default) onMatch()
    }
}
