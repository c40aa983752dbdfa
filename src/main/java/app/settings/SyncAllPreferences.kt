/*
 * Loads seven preferences from DataStoreHelper into the view model's UserPreferenceRepository,
 * then starts one collector per preference in the caller's scope so later DataStore changes keep
 * overwriting the repository fields. The loads must come first because each collector passes the
 * just-loaded repository value, through !!, as its flow default. invoke returns once the
 * collectors are launched, and they end only when the scope is cancelled.
 */
package app.settings

import app.chat.ChatModes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Copies every stored preference into the repository, then follows each preference's changes.
 */
class SyncAllPreferences(
    private val viewModel: SettingsViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each getPreference below is a separate suspending read, so the seven loads run in sequence
     * rather than from one snapshot.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val bio = viewModel.dataStoreHelper.getPreference("", PreferenceKeys.BIO)
        Timber.d("UserPreferenceRepository.updateBio: $bio")
        // bio and personality are assigned directly, while the other settings go through the
        // repository's update methods.
        viewModel.repository.bio = BioSetting(bio)

        val personality = viewModel.dataStoreHelper.getPreference("", PreferenceKeys.PERSONALITY)
        Timber.d("UserPreferenceRepository.updatePersonality: $personality")
        viewModel.repository.personality = Personality(personality)

        viewModel.repository.updateOnboardingComplete(
            viewModel.dataStoreHelper.getPreference(false, PreferenceKeys.newOnboardingCompleteKey)
        )
        viewModel.repository.updateVoiceSelection(
            viewModel.dataStoreHelper.getPreference("", PreferenceKeys.VOICE_SELECTION)
        )
        // ChatModes.DEFAULT is the fallback when no chat mode has been stored.
        viewModel.repository.updateDefaultChatMode(
            viewModel.dataStoreHelper.getPreference(ChatModes.DEFAULT, PreferenceKeys.DEFAULT_CHAT_MODE)
        )
        viewModel.repository.updateContinuousMode(
            viewModel.dataStoreHelper.getPreference(false, PreferenceKeys.CONTINUOUS_MODE)
        )
        // Unlike the other flags, the camera countdown defaults to true when absent.
        viewModel.repository.updateCameraCountdownFlag(
            viewModel.dataStoreHelper.getPreference(true, PreferenceKeys.CAMERA_COUNTDOWN)
        )

        // collectLatest suspends for as long as this flow stays active, so each one runs in its own
        // coroutine.
        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.BIO, viewModel.repository.bio!!.bio)
            .collectLatest { newBio ->
                Timber.d("UserPreferenceRepository.updateBio: $newBio")
                viewModel.repository.bio = BioSetting(newBio)
            } }

        // The default here is the value loaded above, so a missing key keeps reporting what the
        // repository already holds; the !! succeeds because the earlier step always set this
        // field.
        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.PERSONALITY, viewModel.repository.personality!!.personality)
            .collectLatest { newPersonality ->
                Timber.d("UserPreferenceRepository.updatePersonality: $newPersonality")
                viewModel.repository.personality = Personality(newPersonality)
            } }

        // The Boolean goes straight to the update method, which wraps it in a fresh setting object
        // on every emission.
        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.newOnboardingCompleteKey, viewModel.repository.onboardingComplete!!.flag)
            .collectLatest { viewModel.repository.updateOnboardingComplete(it) } }

        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.VOICE_SELECTION, viewModel.repository.voiceSelection!!.voiceId)
            .collectLatest { viewModel.repository.updateVoiceSelection(it) } }

        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.DEFAULT_CHAT_MODE, viewModel.repository.defaultChatMode!!.mode)
            .collectLatest { viewModel.repository.updateDefaultChatMode(it) } }

        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.CONTINUOUS_MODE, viewModel.repository.continuousMode!!.flag)
            .collectLatest { viewModel.repository.updateContinuousMode(it) } }

        scope.launch { viewModel.dataStoreHelper
            .getPreferenceFlow(PreferenceKeys.CAMERA_COUNTDOWN, viewModel.repository.cameraCountdownFlag!!.flag)
            .collectLatest { viewModel.repository.updateCameraCountdownFlag(it) } }
    }
}
