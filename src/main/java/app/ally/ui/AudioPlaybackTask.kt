/*
 * Asks the view model's audio player to cache one Uri, logging any exception instead of rethrowing
 * it.
 */
package app.ally.ui

import android.net.Uri
import timber.log.Timber

class AudioPlaybackTask(private val viewModel: OnboardingViewModel, private val uri: Uri){
    suspend fun run() {
        try {
            viewModel.audioPlayer.cacheUri(uri)
        } catch (e: Exception) {
            Timber.e(e, "OnboardingViewModel.onSuccess: ")
        }
    }
}
