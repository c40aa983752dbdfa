/*
 * Reports the first Uri as a string to the callback, then marks completion; an empty list throws.
 */
package app.ally.ui

import android.net.Uri
import androidx.compose.runtime.MutableState

class FirstUriCallbackTask(
    private val onUriSelected: (String) -> Unit,
    private val uris: List<Uri>,
    private val completedState: MutableState<Boolean>
) {
    fun run(){
        onUriSelected(uris[0].toString())
        completedState.value = true
    }
}
