/*
 * Acts as a click callback that stores the chosen language's name and iso in the view model and,
 * for screen reader users, announces the choice. The language, view model, accessibility manager
 * and context are fixed at construction, so each list row gets its own instance.
 */
package languageselection

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.cysarex.assistant.R
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import ally.settings.WindowCompat
import timber.log.Timber

internal class LanguageSelectAction(
    private val viewModel: AllyEditViewModel,
    private val language: LanguagesResponse.AllyLanguage,
    private val accessibilityManager: AccessibilityManager,
    private val context: Context
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        Timber.i("LanguageSelectionViewModel.updateLanguageSelection: $language")
        // Name is written before iso, so anything observing both sees the name change first.
        viewModel.languageName.value = language.name
        viewModel.languageIso.value = language.iso
        accessibilityManager.apply {
            // The event is built and sent only when accessibility is on and touch exploration is
            // active; otherwise the selection is silent.
            if (isEnabled && isTouchExplorationEnabled) {
                // From API 33 the event comes from WindowCompat; older versions use the
                // deprecated obtain call.
                val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    WindowCompat.createAnnouncementEvent()
                } else {
                    @Suppress("DEPRECATION")
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                }
                // The announcement string takes the language name as its format argument.
                event.text.add(context.getString(R.string.lang_selected_announcement, language.name))
                sendAccessibilityEvent(event)
            }
        }
    }
}
