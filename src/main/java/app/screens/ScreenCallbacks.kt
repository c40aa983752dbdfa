package app.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.media.AllyEditRepositoryType
import app.settings.SettingsViewModel
import kotlinx.coroutines.launch
import settings.ChatModeUpdateTask

// One callback class for several screens; `branch` selects which one this instance serves. The
// branches in the build are here; the rest wait in the twin under src/outside/java.
class ScreenCallbacks(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val s = value as String
                val m = first as MutableState<String>
                m.value = s
                (second as AllyEditRepositoryType).logEvent(s, "Chat mode updated", "mode")
                val vm = third as SettingsViewModel
                vm.repository.updateDefaultChatMode(s)
                // The local state, the change log and the saved mode are all updated before the
                // coroutine is launched, so they already hold the new mode when it runs.
                vm.viewModelScope.launch(block = ChatModeUpdateTask(vm, s))
            }
        }
    }
}
