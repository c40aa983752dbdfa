/*
 * Handles recognized speech by passing the trimmed text on and flagging processing. It then asks
 * the speaker to render a greeting into a fixed cache file whose Uri is published first.
 */
package app.ally.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File

class SaySomethingHandler(
    private val audioUri: MutableState<Uri>,
    private val isProcessing: MutableState<Boolean>,
    private val context: Context,
    private val onSpokenText: (String) -> Unit,
    private val speaker: (String, String, File) -> Unit,
    private val language: String
) : (String) -> Unit {
    override fun invoke(spokenText: String) {
        onSpokenText(spokenText.trim())
        isProcessing.value = true

        val audioFile = File(context.cacheDir, "saySomething.mp3")
        audioUri.value = Uri.fromFile(audioFile)

        // For " Sam " the phrase is "nice to meet you Sam".
        speaker(language, "nice to meet you ${spokenText.trim()}", audioFile)
    }
}
