/*
 * Names and value types of the entries kept in a Preferences DataStore, shared as constants so
 * every read and write of a setting uses the same key. Each key pairs a stored name with String or
 * Boolean, and the setting value classes extend this abstract class, which has no abstract
 * members.
 */
package app.settings;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {
    public static final Preferences.Key<String> BIO = new Preferences.Key<>("user_bio");
    public static final Preferences.Key<String> PERSONALITY = new Preferences.Key<>("assistant_personality");
    /**
     * Stored under new_onboarding_complete; renaming any key string here leaves values saved under
     * the old name unread.
     */
    public static final Preferences.Key<Boolean> newOnboardingCompleteKey = new Preferences.Key<>("new_onboarding_complete");
    public static final Preferences.Key<String> VOICE_SELECTION = new Preferences.Key<>("voice_selection");
    public static final Preferences.Key<String> DEFAULT_CHAT_MODE = new Preferences.Key<>("default_chat_mode");
    public static final Preferences.Key<Boolean> CONTINUOUS_MODE = new Preferences.Key<>("continuous_mode");
    public static final Preferences.Key<Boolean> CAMERA_COUNTDOWN = new Preferences.Key<>("camera_countdown");
    public static final Preferences.Key<Boolean> walkieTalkieModeKey = new Preferences.Key<>("walkie_talkie_mode");
    /**
     * The three profile values (api_key, api_secret, ws_url) live in the same store as the UI preferences.
     */
    public static final Preferences.Key<String> API_KEY = new Preferences.Key<>("api_key");
    public static final Preferences.Key<String> API_SECRET = new Preferences.Key<>("api_secret");
    public static final Preferences.Key<String> WS_URL = new Preferences.Key<>("ws_url");
}
