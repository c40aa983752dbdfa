/*
 * Wraps the stored personality text for UserPreferenceRepository's personality field.
 */
package app.settings

data class Personality(val personality: String): PreferenceKeys()
