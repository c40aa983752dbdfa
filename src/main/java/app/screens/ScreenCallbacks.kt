package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.media.AllyEditRepositoryType
import app.photos.PhotoCache
import app.settings.SettingsViewModel
import kotlinx.coroutines.launch
import settings.ChatModeUpdateTask
import timber.log.Timber
import util.ContentBuilder

// One callback class for several screens; `branch` selects which one this instance serves. The
// chat mode pick (0) and the photo pick of Home (else) are in the build; the rest waits in the twin
// under src/outside/java.
class ScreenCallbacks(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts `value` and the three fields to the types it expects, so a mismatched
     * construction fails with ClassCastException on the first call.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val mode = value as String
                val selectedMode = first as MutableState<String>
                selectedMode.value = mode
                (second as AllyEditRepositoryType).logEvent(mode, "Chat mode updated", "mode")
                val viewModel = third as SettingsViewModel
                viewModel.repository.updateDefaultChatMode(mode)
                // The local state, the change log and the saved mode are all updated before the
                // coroutine is launched, so they already hold the new mode when it runs.
                viewModel.viewModelScope.launch(block = ChatModeUpdateTask(viewModel, mode))
            }
            else -> {
                // A null Uri is logged and otherwise ignored, so neither cache nor navigation
                // changes.
                val uri = value as Uri?
                Timber.i(".HomeScreen: PhotoUri: $uri")
                if (uri != null) {
                    val photoContext = first as Context
                    val photoBitmap = ContentBuilder.decodeBitmap(photoContext, uri)
                    val photoCache = second as PhotoCache
                    // The picture is cached under the Uri path; `!!` throws if the Uri has no
                    // path, and a later picture replaces it.
                    photoCache.bitmapPreparer.put(uri.path!!, photoBitmap)
                    val navController = third as NavController
                    navController.navigate("ChatFromTakePhoto")
                }
            }
        }
    }
}
