/*
 * Composables for the voice selection screen. renderVoiceSelector builds a Scaffold whose top bar
 * comes from ScreenContent and whose body is VoiceListContent, and it runs a DeferredAction built
 * from the current selection each time the screen starts. renderVoiceItem draws one list row with
 * a try-out button, the voice name, and a check mark when that voice is selected.
 */
package app.onboarding.voice

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import ally.settings.DeferredAction
import app.screens.ScreenContent
import app.media.AllyEditRepositoryType
import com.cysarex.assistant.R
import com.cysarex.assistant.onboarding.api.VoiceListResponse
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun renderVoiceSelector(
    selectedLangCode: String,
    selectedVoiceId: String,
    onVoiceSelected: (String, String) -> Unit,
    viewModel: ProfileViewModelType = koinViewModel(),
    allyEditRepository: AllyEditRepositoryType = koinInject()
) {
    val context = LocalContext.current
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // The action is remembered against the voice id, view model and language code, so it is
    // rebuilt only when one of these changes; LifecycleEventEffect then runs it on every ON_START,
    // including each return from the background.
    val onStart = remember(selectedVoiceId, viewModel, selectedLangCode) {
        DeferredAction(viewModel, selectedVoiceId, selectedLangCode)
    }
    LifecycleEventEffect(Lifecycle.Event.ON_START, onEvent = onStart)

    // ScreenContent and VoiceListContent are constructed and invoked in place without remember, so
    // each recomposition of this function creates fresh instances.
    Scaffold(
        topBar = {
            ScreenContent(
                allyEditRepository,
                viewModel,
                onVoiceSelected,
                4
            )()
        },
        content = { padding -> Box(Modifier.padding(padding)) { VoiceListContent(viewModel, accessibilityManager, context)() } }
    )
}

@Composable
fun renderVoiceItem(
    voice: VoiceListResponse.Voice,
    onItemClick: (VoiceListResponse.Voice) -> Unit,
    onPlayButtonClick: (VoiceListResponse.Voice) -> Unit,
    isSelected: Boolean
) {
    // The whole row selects the voice, but the nested TextButton takes taps on itself, so pressing
    // the button calls onPlayButtonClick and not onItemClick.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primaryContainer)
            .fillMaxWidth()
            .clickable { onItemClick(voice) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The RowScope is passed through so the label is composed inside this row.
        TextButton(onClick = { onPlayButtonClick(voice) }) { VoiceTextButtonContent(this) }
        // Weight 1 gives the name all width left after the button and icon, which pushes the check
        // mark to the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // A voice with a null name shows an empty label rather than failing.
            Text(
                text = voice.name ?: "",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 17.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight(400)
            )
        }
        if (isSelected) {
            // The content description lets screen readers announce which row is the current voice,
            // since the mark is otherwise only visual.
            Icon(
                painter = painterResource(R.drawable.checked),
                contentDescription = stringResource(R.string.voice_current),
                modifier = Modifier.padding(8.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}
