package app.settings

/**
 * Preference wrapper that holds the stored default chat mode ("text" or "voice").
 */
data class DefaultChatModeSetting(val mode: String): PreferenceKeys()
