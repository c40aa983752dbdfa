package app.settings

/**
 * Preference wrapper that holds the stored user bio.
 */
data class BioSetting(val bio: String): PreferenceKeys()
