package app.login

import android.app.Activity
import app.auth.ListenerAdapter

/** The landing screen's other provider sign-in (ActionLambda kind 5), reported like Google's. */
class VerifyCodeCoroutine(private val viewModel: OnboardingViewModel, private val activity: Activity) {
    suspend operator fun invoke() {
        val onResult = ListenerAdapter(viewModel, 7)
        // Unlike Google's, this result arrives later through the callback, not as a return value.
        viewModel.authWrapper.initAppleLogin(activity) { onResult(it) }
    }
}
