package settings

import app.settings.PreferenceKeys
import app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores the chosen chat mode under default_chat_mode, where the preference sync reads it. */
class ChatModeUpdateTask(
    private val viewModel: SettingsViewModel,
    private val mode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Written as given, so the preference sync reads exactly this string.
        viewModel.dataStoreHelper.savePreference(mode, PreferenceKeys.DEFAULT_CHAT_MODE)
    }
}
