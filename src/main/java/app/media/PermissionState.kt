package app.media

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

/**
 * The camera and chat routes' shared state (DefinitionLambda 9, one per activity): where the image
 * the chat waits for comes from, set by the camera when it goes back to the chat that asked.
 */
class PermissionState(application: Application) : AndroidViewModel(application) {
    /**
     * Starts at None. The camera sets it before going back to the chat that asked.
     */
    val imageSource = mutableStateOf(ImageSourceOption.None)
}
