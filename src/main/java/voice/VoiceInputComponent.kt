/*
 * Shows the ally edit screen: it loads an ally by id, mirrors that ally's fields into local state
 * holders, and hands those holders to the form and two bottom sheets. Edits change only the
 * holders until the form calls onSave or onDelete. Those call the view model, whose done flow then
 * drives a task that can close the screen. show wires the view model to display, so display can
 * also be driven with a plain ally and callbacks.
 */
package voice

import ally.settings.AllyEditScreen
import ally.settings.AllyEditSettingsViewModel
import ally.settings.AllyEditSheetContent
import ally.settings.AllyScreenContent
import ally.settings.AllyStateLoaderCoroutine
import ally.settings.AllyVisibilityCoroutine
import ally.settings.AllyVoicePreviewCoroutine
import ally.settings.LanguageSheetContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.cysarex.assistant.db.user_db.AllyUiModel
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

/**
 * Covers the casts of the task objects to suspend lambdas that are passed to LaunchedEffect below.
 */
@Suppress("UNCHECKED_CAST")
object VoiceInputComponent {
    /** AllyEditSettingsScreen: the ally with [allyId] loaded (none for a blank id, a new ally); closes once saved or deleted. */
    @Composable
    fun show(navController: NavController, allyId: String?, viewModel: AllyEditSettingsViewModel = koinViewModel()) {
        // A new loader is built only when the view model or the id changes.
        val load = remember(viewModel, allyId) { AllyVoicePreviewCoroutine(viewModel, null, allyId) }
        // Keyed on allyId alone, so the load reruns only for a different id.
        LaunchedEffect(allyId, block = load as suspend CoroutineScope.() -> Unit)
        val done = viewModel.doneFlowView.collectAsState()
        // Rebuilt on every change of the done flag, so the close task always sees the current
        // value.
        val close = remember(done.value) { AllyVisibilityCoroutine(done, navController, null) }
        LaunchedEffect(done.value, block = close as suspend CoroutineScope.() -> Unit)
        // The view model's methods are passed as references, so the form's save and delete calls
        // reach the view model directly.
        display(allyId, navController, viewModel.allyState.value, viewModel::saveChanges, viewModel::deleteAlly)
    }

    /** The edit form under its top bar, with the language and voice sheets. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun display(allyId: String?, navController: NavController, ally: AllyUiModel?, onSave: (AllyUiModel) -> Unit, onDelete: (AllyUiModel) -> Unit) {
        val context = LocalContext.current
        val showDeleteDialog = remember { mutableStateOf(false) }
        val infoOpen = remember { mutableStateOf(false) }
        val infoText = remember { mutableStateOf("") }
        // These holders start empty and are filled from the ally by the loader below. The form and
        // sheets then write into them.
        val allyName = remember { mutableStateOf("") }
        val personality = remember { mutableStateOf("") }
        val commStyle = remember { mutableStateOf("") }
        val voiceId = remember { mutableStateOf("") }
        val voiceName = remember { mutableStateOf("") }
        val language = remember { mutableStateOf("") }
        val languageIso = remember { mutableStateOf("") }
        val languageSheet = remember { mutableStateOf(false) }
        val voiceSheet = remember { mutableStateOf(false) }
        // Keyed on ally, so every new ally object reseeds all the fields. This overwrites anything
        // typed before it arrived.
        val fill = remember(ally) { AllyStateLoaderCoroutine(ally, allyName, personality, commStyle, voiceId, voiceName, language, languageIso, null) }
        // Reruns whenever ally changes. A null ally still reaches the loader.
        LaunchedEffect(ally, block = fill as suspend CoroutineScope.() -> Unit)
        Scaffold(
            topBar = {
                TopAppBar(
                    title = AllyScreenContent.TITLE,
                    navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = AllyScreenContent.NOTICE_ICON) },
                )
            }
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // The form receives the state holders, not their values. Edits made in it write
                // straight into the same fields the sheets use.
                AllyEditScreen(
                    showDeleteDialog, ally, onDelete, onSave, context, infoOpen, infoText, allyName, personality, commStyle,
                    language, languageSheet, voiceName, languageIso, voiceSheet, voiceId,
                )()
            }
        }
        if (languageSheet.value) {
            // Dismissing clears the flag that composes the sheet, which removes it. The sheet
            // writes its choice into language and languageIso.
            ModalBottomSheet(onDismissRequest = { languageSheet.value = false }, content = LanguageSheetContent(language, languageIso, languageSheet))
        }
        if (voiceSheet.value) {
            // The voice sheet gets languageIso, the holder the language sheet writes, so a
            // language chosen first is visible to it.
            ModalBottomSheet(onDismissRequest = { voiceSheet.value = false }, content = AllyEditSheetContent(languageIso, voiceId, voiceName, voiceSheet))
        }
    }
}
