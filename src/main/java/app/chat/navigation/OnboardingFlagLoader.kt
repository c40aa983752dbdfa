/*
 * Suspends for the first value of the onboarding-complete preference in the settings data store,
 * with false passed as the default, and stores it in activity.onboardingCompleteFlag.
 */
package app.chat.navigation

import app.settings.PreferenceKeys
import app.settings.SettingsViewModel
import com.cysarex.assistant.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class OnboardingFlagLoader(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = activity.viewModel as SettingsViewModel
        activity.onboardingCompleteFlag =
            settings.dataStoreHelper.getPreferenceFlow(PreferenceKeys.newOnboardingCompleteKey, false).first()
    }
}
