package app.settings;

/**
 * Each key wraps the string name a setting is stored under; renaming a string orphans values
 * already saved under the old name, so change the Java field name instead.
 */
public abstract class PreferenceKeys {
    public static final o2.e_2 userBioKey = new o2.e_2("user_bio");
    public static final o2.e_2 assistantPersonalityKey = new o2.e_2("assistant_personality");
    public static final o2.e_2 newOnboardingCompleteKey = new o2.e_2("new_onboarding_complete");
    public static final o2.e_2 voiceSelectionKey = new o2.e_2("voice_selection");
    public static final o2.e_2 defaultChatModeKey = new o2.e_2("default_chat_mode");
    public static final o2.e_2 continuousModeKey = new o2.e_2("continuous_mode");
    public static final o2.e_2 cameraCountdownKey = new o2.e_2("camera_countdown");
    public static final o2.e_2 walkieTalkieModeKey = new o2.e_2("walkie_talkie_mode");
    /**
     * apiKeyKey, apiSecretKey and wsUrlKey live in the same store as the UI preferences.
     */
    public static final o2.e_2 apiKeyKey = new o2.e_2("api_key");
    public static final o2.e_2 apiSecretKey = new o2.e_2("api_secret");
    public static final o2.e_2 wsUrlKey = new o2.e_2("ws_url");
}
