/*
 * Holds the current value of each user setting as a wrapper object, each null until first
 * assigned; SyncAllPreferences fills them and then keeps them current.
 */
package app.settings

import timber.log.Timber

class UserPreferenceRepository {
    /**
     * bio and personality have no update methods and are set directly by callers.
     */
    var bio: BioSetting? = null
    var personality: Personality? = null
    var voiceSelection: VoiceSelection? = null
    var defaultChatMode: DefaultChatModeSetting? = null
    var continuousMode: ContinuousModeSetting? = null
    var onboardingComplete: OnboardingCompleteSetting? = null
    var cameraCountdownFlag: CameraCountdownSetting? = null

    fun updateOnboardingComplete(flag: Boolean) {
        // The log reads the field before it is replaced, so it records the previous setting rather
        // than the new flag; every update method below does the same.
        Timber.d("UserPreferenceRepository.updateOnboardingComplete: $onboardingComplete")
        onboardingComplete = OnboardingCompleteSetting(flag)
    }

    fun updateVoiceSelection(voiceId: String) {
        Timber.d("UserPreferenceRepository.updateVoiceSelection: $voiceSelection")
        voiceSelection = VoiceSelection(voiceId)
    }

    fun updateDefaultChatMode(mode: String) {
        Timber.d("UserPreferenceRepository.updateDefaultChatMode: $defaultChatMode")
        defaultChatMode = DefaultChatModeSetting(mode)
    }

    fun updateContinuousMode(flag: Boolean) {
        Timber.d("UserPreferenceRepository.updateContinuousMode: $continuousMode")
        continuousMode = ContinuousModeSetting(flag)
    }

    fun updateCameraCountdownFlag(flag: Boolean) {
        Timber.d("UserPreferenceRepository.updateCameraCountdownFlag: $cameraCountdownFlag")
        cameraCountdownFlag = CameraCountdownSetting(flag)
    }
}
