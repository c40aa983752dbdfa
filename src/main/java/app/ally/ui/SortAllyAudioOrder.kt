/*
 * Fetches the chosen ally's onboarding clips from storage, keyed by the ally name in lower case.
 * It picks three clips by substrings in their Uris and stores them in a fixed order on the view
 * model. Each picked clip is then cached in that order and the player status is reset; a failed
 * listing is only logged.
 */
package app.ally.ui

import android.net.Uri
import app.auth.ErrorResult
import app.auth.RemoteSuccess
import app.media.PlayerStatus
import timber.log.Timber
import java.util.Locale

class SortAllyAudioOrder(
    private val viewModel: OnboardingViewModel
){
    suspend fun run() {
        // Throws if no ally has been chosen.
        val ally = viewModel.chosenAlly.value!!
        when (val response = viewModel.storageWrapper.listOnboardingFiles(ally.allyName.lowercase(Locale.ROOT))) {
            is RemoteSuccess -> {
                Timber.d("OnboardingViewModel.sortAllyOrder: ${response.data}")

                // first throws if no Uri contains the substring, and the match is case-sensitive,
                // so all three clips must be present in the listing.
                var greatnessUri = response.data.first { it.toString().contains("Great") }
                var personalityUri = response.data.first { it.toString().contains("first") }
                var supportFeelingUri = response.data.first { it.toString().contains("best") }

                val orderedList = mutableListOf<Uri>(greatnessUri,personalityUri,supportFeelingUri )
                Timber.d("OnboardingViewModel.sortAllyOrder: $orderedList")
                viewModel.chosenAllyClips.clear()
                viewModel.chosenAllyClips.addAll(orderedList)

                orderedList.forEach { uri ->
                    viewModel.audioPlayer.cacheUri(uri)
                }
                viewModel.playerStatus.value = PlayerStatus("")
            }

            is ErrorResult -> {
                Timber.e(response.exception, "OnboardingViewModel.fetchAllyOnboardingAudio: ")
            }
        }
    }
}
