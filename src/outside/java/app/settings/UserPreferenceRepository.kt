package app.settings

/**
 * In-memory copy of user settings. Each field stays null until something assigns it.
 */
class UserPreferenceRepository {
    var bio: BioSetting? = null
    var personality: Personality? = null
    var voiceSelection: VoiceSelection? = null
    var defaultChatMode: DefaultChatModeSetting? = null
    var continuousMode: ContinuousModeSetting? = null
    var onboardingComplete: OnboardingCompleteSetting? = null
    var cameraCountdownFlag: CameraCountdownSetting? = null

    fun updateOnboardingComplete(flag: Boolean) {
        // Logs the value held before the update, not the new flag.
        Logger2.log.debug("UserPreferenceRepository.updateOnboardingComplete: $onboardingComplete")
        onboardingComplete = OnboardingCompleteSetting(flag)
    }

    fun updateVoiceSelection(voiceId: String) {
        // Logs the previous selection, which is null on the first call.
        Logger2.log.debug("UserPreferenceRepository.updateVoiceSelection: $voiceSelection")
        voiceSelection = VoiceSelection(voiceId)
    }

    /**
     * The mode is stored as given, with no check against known modes.
     */
    fun updateDefaultChatMode(mode: String) {
        Logger2.log.debug("UserPreferenceRepository.updateDefaultChatMode: $defaultChatMode")
        defaultChatMode = DefaultChatModeSetting(mode)
    }

    fun updateContinuousMode(flag: Boolean) {
        Logger2.log.debug("UserPreferenceRepository.updateContinuousMode: $continuousMode")
        continuousMode = ContinuousModeSetting(flag)
    }

    fun updateCameraCountdownFlag(flag: Boolean) {
        Logger2.log.debug("UserPreferenceRepository.updateCameraCountdownFlag: $cameraCountdownFlag")
        cameraCountdownFlag = CameraCountdownSetting(flag)
    }
}
