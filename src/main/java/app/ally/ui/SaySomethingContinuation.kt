package app.ally.ui

import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SaySomethingContinuation(
    private val viewModel: OnboardingViewModel,
    private val text: String,
    private val language: String,
    private val file: File
) {
    /**
     * Any exception but cancellation, including a missing voice id, is logged and swallowed, and
     * nothing is played then.
     */
    suspend fun execute() {
        try {
            val response = viewModel.speechService.saySomething(
                baseUrl = "https://say-something.example",
                voiceId = viewModel.chosenAlly.value?.voiceId!!,
                text,
                language
            )


            // Replace any earlier file before writing the response body into it.
            if (file.exists()) {
                val deleteSuccessful = file.delete()
                Timber.d("OnboardingViewModel.saySomethingApiService: file delete $deleteSuccessful")

                // Also marks the path for deletion at VM exit, which covers the newly written
                // file.
                file.deleteOnExit()
            }
            FileOutputStream(file).use {
                // A null body still leaves an empty file.
                response.body()?.source()?.inputStream().use { inputStream ->
                    inputStream?.copyTo(it)
                }
            }

            // Playback starts on the main thread.
            withContext(Dispatchers.Main) {
                NotifyFileSavedContinuation(viewModel, file).execute()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e, "OnboardingViewModel.saySomethingApiService: ")
        }
    }
}
