package ally.settings

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager
import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * Callback shared by two actions: action 0 passes the ally to [callback] and announces
 * [payload] when touch exploration is on; any other action submits the text held in
 * [payload], clears it and drops the focus.
 * @property target The target element to interact with.
 * @property callback The callback to be executed.
 */
class AllyFieldCallback(
    val callback: (Any) -> Unit,
    val target: Any,
    val service: Any,
    val payload: Any,
    val action: Int
) : () -> Unit {
    /**
     * The casts depend on action: 0 expects an AllyUiModel target, an AccessibilityManager service
     * and a String payload; any other value expects a FocusManager, a FocusRequester and a
     * MutableState<String>. A mismatch throws ClassCastException.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                callback(target as AllyUiModel)
                val accessibilityManager = service as AccessibilityManager
                if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
                    // From API 33 the public constructor is used; older levels use obtain().
                    val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                    } else {
                        // Before API 33 this pool-backed factory is the way to create the event.
                        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                    }
                    event.text.add(payload as String)
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = payload as MutableState<String>
                // The callback receives the text before it is cleared, then focus is dropped.
                callback(state.value)
                state.value = ""
                (target as FocusManager).clearFocus()
                (service as FocusRequester).freeFocus()
            }
        }
    }
}
