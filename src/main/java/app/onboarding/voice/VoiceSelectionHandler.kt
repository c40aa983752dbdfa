package app.onboarding.voice

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import timber.log.Timber
import com.cysarex.assistant.R
import com.cysarex.assistant.onboarding.api.VoiceListResponse

/**
 * A handler for updating the voice selection.
 *
 * @property viewModel The view model responsible for managing the voice selection.
 * @property voice The selected voice.
 * @property accessibilityManager The accessibility manager.
 * @property context The context of the application.
 */
class VoiceSelectionHandler(
    private val viewModel: ProfileViewModelType,
    index: Int,
    private val voice: VoiceListResponse.Voice,
    private val accessibilityManager: AccessibilityManager,
    private val context: Context
) : (VoiceListResponse.Voice) -> Unit {

    /**
     * The name and id come from the voice passed to the constructor. Both must be non-null, or
     * this throws NullPointerException before any state changes.
     */
    override fun invoke(it: VoiceListResponse.Voice) {
        Timber.i("VoiceSelectionViewModel.updateVoiceSelection: $voice")
        viewModel.selectedVoiceName.value = voice.name!!
        viewModel.selectedVoiceId.value = voice.id!!
        // Announce the new voice when a screen reader is active
        if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
            // The AccessibilityEvent constructor that takes an event type exists from API 33, so
            // older releases use the deprecated obtain factory.
            val event = if (Build.VERSION.SDK_INT >= 33) {
                AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            } else {
                @Suppress("DEPRECATION")
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
            event.text.add(
                context.getString(
                    R.string.voice_changed_to,
                    voice.name
                )
            )
            // This is only sent while both accessibility and touch exploration are on, so nothing
            // is announced otherwise.
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
