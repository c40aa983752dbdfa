/*
 * Wraps the stored voice identifier as the repository's voice selection value.
 */
package app.settings

data class VoiceSelection(val voiceId: String): PreferenceKeys()
