/*
 * Renders the body of the voice screen from the view model's voiceListState. An error shows the
 * exception message, the idle state shows a no-voices message, and loading shows nothing. On
 * success the voices fill a lazy column whose items come from a ScreenCallbacks built with the
 * list, view model, accessibility manager and context.
 */
package app.onboarding.voice

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ally.settings.ScreenCallbacks
import app.util2.RoomError
import app.util2.RoomIdle
import app.util2.RoomLoading
import app.util2.RoomSuccess
import com.cysarex.assistant.R
import com.cysarex.assistant.onboarding.api.VoiceListResponse
import androidx.compose.material3.MaterialTheme

class VoiceListContent(
    private val viewModel: ProfileViewModelType,
    private val accessibilityManager: AccessibilityManager,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            when (val response = viewModel.voiceListState.value) {
                is RoomError -> Text(
                    "Error: ${response.error.message}",
                    color = MaterialTheme.colorScheme.onBackground
                )
                RoomIdle -> Text(
                    stringResource(R.string.no_voices_found),
                    color = MaterialTheme.colorScheme.onBackground
                )
                // While loading, the column stays empty; no progress indicator is drawn.
                RoomLoading -> Unit
                is RoomSuccess -> {
                    // fetchVoiceList returns RoomSuccess only with a VoiceListResponse whose
                    // voices list is non-null and non-empty, which is what the cast and the
                    // non-null assertion depend on.
                    val voiceList = (response.data as VoiceListResponse).voices!!
                    // weight is available because this runs inside the Column, so the list fills
                    // the height the column has left.
                    val screenModifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .weight(1f)
                    // Remembered against its four inputs, so the item builder is recreated only
                    // when the list, view model, manager or context changes.
                    val screenContent = remember(voiceList, viewModel, accessibilityManager, context) {
                        ScreenCallbacks(
                            voiceList = voiceList,
                            viewModel = viewModel,
                            accessibilityManager = accessibilityManager,
                            context = context
                        )
                    }
                    LazyColumn(
                        modifier = screenModifier,
                        content = screenContent
                    )
                }
            }
        }
    }
}
