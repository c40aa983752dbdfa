package app.settings

/**
 * Reads the three profile parts, with each missing part becoming an empty string.
 */
class ProfileLoader(val helper: DataStoreHelper) {
    suspend fun loadProfile(): VoiceSettings {
        val firstValue = helper.getPreference("", PreferenceKeys.PROFILE_FIRST_VALUE)
        val secondValue = helper.getPreference("", PreferenceKeys.PROFILE_SECOND_VALUE)
        val thirdValue = helper.getPreference("", PreferenceKeys.PROFILE_THIRD_VALUE)
        return VoiceSettings(firstValue, secondValue, thirdValue)
    }

    suspend fun saveWalkieTalkieMode(enabled: Boolean) {
        helper.savePreference(enabled, PreferenceKeys.walkieTalkieModeKey)
    }
}
