package app.onboarding.voice

import android.net.Uri

/**
 * Parses the given URL and hands it to the view model's audio player.
 */
class MultiActionLambda(
    private val viewModel: ProfileViewModelType
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Uri.parse does not validate its input, so a malformed URL still yields a Uri.
        val uri = Uri.parse(url)
        viewModel.audioPlayer.addAndCache(uri)
    }

}
