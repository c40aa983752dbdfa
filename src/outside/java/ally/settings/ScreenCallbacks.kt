/*
 * Handles a picked image and a keyboard submit action. onImagePicked turns the chosen Uri into a
 * bitmap, stores it under the Uri's path and notifies the view model. Only after that does it hide
 * the picker and mark an image as added. submitText passes the current text out, then resets the
 * field and focus.
 */
package ally.settings

import S0.o_2
import android.content.Context
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.navigation.NavController
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import com.cysarex.assistant.onboarding.api.VoiceListResponse
import app.auth.FirebaseAuthWrapper
import images.ImageViewModel
import languageselection.LanguageSelectionViewModel
import network.SuccessResult
import utils.uriToBitmap
import voiceselection.VoiceSelectionViewModel

internal fun onImagePicked(
    uri: Uri?,
    viewModel: ImageViewModel,
    context: Context,
    isPickerShown: MutableState<Boolean>,
    isImageAdded: MutableState<Boolean>,
) {
    // A null uri changes nothing, and isPickerShown keeps its value.
    if (uri != null) {
        val bitmap = uriToBitmap(context, uri)
        val path = uri.path
        // Uri.path can be null, for example for opaque URIs, and then the !! throws. If saving
        // fails, the flags below are never updated.
        viewModel.imageStore.save(path!!, bitmap)
        viewModel.onImageSaved()
        isPickerShown.value = false
        isImageAdded.value = true
    }
}

// Hands the typed text to the callback, empties the field and drops focus.
internal fun KeyboardActionScope.submitText(
    onSubmit: (String) -> Unit,
    focusManager: FocusManager,
    focusTarget: o_2,
    text: MutableState<String>,
) {
    // The text is read before it is cleared so the callback gets what was typed.
    val value = text.value
    onSubmit(value)
    text.value = ""
    focusManager.clearFocus()
    focusTarget.c()
}
