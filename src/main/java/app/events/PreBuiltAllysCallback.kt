package app.events

import app.ally.ui.OnboardingViewModel
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/** The pre-built allies' fetch for [viewModel]: LambdaDispatcher kind 1 takes the result, a failure is logged here. */
class PreBuiltAllysCallback(val viewModel: OnboardingViewModel) : OnFailureListener {
    /**
     * This only logs. The view model is not touched, so its state stays as it was before the
     * fetch.
     */
    override fun onFailure(e: Exception) {
        Timber.e(e, "FirestoreWrapper.getPreBuiltAllys: onFailure")
    }
}
