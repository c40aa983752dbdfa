package app.settings

import app.chat.ChatModes
import kotlinx.coroutines.flow.collectLatest

/**
 * Copies every stored preference into the repository, then follows each preference's changes.
 */
class SyncAllPreferences(
    private val viewModel: SettingsViewModel
) {
    /**
     * The snapshot reads must run before the flows, because every flow below takes its default
     * from a repository field through !!.
     */
    suspend fun run() {
        val bio = viewModel.dataStoreHelper.getPreference("", PreferenceKeys.BIO)
        Logger2.log.debug("UserPreferenceRepository.updateBio: $bio")
        viewModel.repository.bio = BioSetting(bio)

        val personality = viewModel.dataStoreHelper.getPreference("", PreferenceKeys.PERSONALITY)
        Logger2.log.debug("UserPreferenceRepository.updatePersonality: $personality")
        viewModel.repository.personality = Personality(personality)

        // Onboarding defaults to false, so a fresh install is treated as not onboarded.
        viewModel.repository.updateOnboardingComplete(
            viewModel.dataStoreHelper.getPreference(false, PreferenceKeys.ONBOARDING_COMPLETE)
        )
        viewModel.repository.updateVoiceSelection(
            viewModel.dataStoreHelper.getPreference("", PreferenceKeys.VOICE_SELECTION)
        )
        viewModel.repository.updateDefaultChatMode(
            viewModel.dataStoreHelper.getPreference(ChatModes.DEFAULT, PreferenceKeys.DEFAULT_CHAT_MODE)
        )
        viewModel.repository.updateContinuousMode(
            viewModel.dataStoreHelper.getPreference(false, PreferenceKeys.CONTINUOUS_MODE)
        )
        // The camera countdown defaults to true, unlike the other flags.
        viewModel.repository.updateCameraCountdownFlag(
            viewModel.dataStoreHelper.getPreference(true, PreferenceKeys.CAMERA_COUNTDOWN)
        )

        // collectLatest suspends for as long as this flow stays active, so the statements after it
        // wait on it finishing.
        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.BIO, viewModel.repository.bio!!.bio)
            .collectLatest { newBio ->
                Logger2.log.debug("UserPreferenceRepository.updateBio: $newBio")
                // Replaces the whole BioSetting on every emission rather than mutating it.
                viewModel.repository.bio = BioSetting(newBio)
            }

        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.PERSONALITY, viewModel.repository.personality!!.personality)
            .collectLatest { newPersonality ->
                Logger2.log.debug("UserPreferenceRepository.updatePersonality: $newPersonality")
                // Same pattern as bio: each emission wraps the new text in a fresh Personality.
                viewModel.repository.personality = Personality(newPersonality)
            }

        // The !! holds because updateOnboardingComplete ran above in this same call.
        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.ONBOARDING_COMPLETE, viewModel.repository.onboardingComplete!!.flag)
            .collectLatest { viewModel.repository.updateOnboardingComplete(it) }

        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.VOICE_SELECTION, viewModel.repository.voiceSelection!!.voiceId)
            .collectLatest { viewModel.repository.updateVoiceSelection(it) }

        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.DEFAULT_CHAT_MODE, viewModel.repository.defaultChatMode!!.mode)
            .collectLatest { viewModel.repository.updateDefaultChatMode(it) }

        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.CONTINUOUS_MODE, viewModel.repository.continuousMode!!.flag)
            .collectLatest { viewModel.repository.updateContinuousMode(it) }

        viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.CAMERA_COUNTDOWN, viewModel.repository.cameraCountdownFlag!!.flag)
            .collectLatest { viewModel.repository.updateCameraCountdownFlag(it) }
    }
}
