/*
 * Handles the result of fetching one pre-built ally's clip URL. On success, the URI is stored in
 * the view model's clip map and caching starts on the IO dispatcher; a failure is only logged.
 */
package app.cache2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.ally.ui.AudioPlaybackTask
import app.ally.ui.OnboardingViewModel
import com.cysarex.assistant.db.user_db.PreBuiltAllyModel
import com.google.android.gms.tasks.OnFailureListener
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The download URL of one pre-built ally's clip (kind 22): kept for OnboardingScreen2 and cached
 * (AudioPlaybackTask); a failure is logged.
 */
class DownloadCallback(val kind: Int, val viewModel: OnboardingViewModel, val model: PreBuiltAllyModel, val flag: Boolean) :
    UriCallback, OnFailureListener {
    override fun onSuccess(uri: Uri) {
        // The key is the ally name lowercased with Locale.ROOT, so lookups must lowercase the same
        // way; a null allyName throws here.
        viewModel.allyClips[model.allyName!!.lowercase(Locale.ROOT)] = uri
        // Caching runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { AudioPlaybackTask(viewModel, uri).run() }
    }

    override fun onFailure(e: Exception) {
        Timber.e(e, "FirebaseStorageWrapper.getOnboardingDownloadUrl: ${model.allyName}")
    }
}
