/*
 * Shows the message after 5 s and the buttons 9 s later, 14 s from the start.
 */
package app.ally.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedReveal(messageVisibleState: MutableState<Boolean>, buttonsVisibleState: MutableState<Boolean>) {
    delay(5000)
    messageVisibleState.value = true
    delay(9000)
    buttonsVisibleState.value = true
}
