/*
 * Turns a saved file into a file URI string and has the view model play it.
 */
package app.ally.ui

import android.net.Uri
import java.io.File

class NotifyFileSavedContinuation(private val viewModel: OnboardingViewModel, private val file: File) {
    fun execute() {
        val resourceUri = Uri.fromFile(file).toString()
        viewModel.playAudioFromUrl(resourceUri)
    }
}
