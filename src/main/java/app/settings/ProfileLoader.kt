/*
 * Builds VoiceSettings from three stored strings read one after another, and persists the
 * walkie-talkie flag, all through DataStoreHelper.
 */
package app.settings

class ProfileLoader(val helper: DataStoreHelper) {
    suspend fun loadProfile(): VoiceSettings {
        val apiKey = helper.getPreference("", PreferenceKeys.API_KEY)
        val apiSecret = helper.getPreference("", PreferenceKeys.API_SECRET)
        val wsUrl = helper.getPreference("", PreferenceKeys.WS_URL)
        return VoiceSettings(apiKey, apiSecret, wsUrl)
    }

    suspend fun saveWalkieTalkieMode(enabled: Boolean) {
        helper.savePreference(enabled, PreferenceKeys.walkieTalkieModeKey)
    }
}
