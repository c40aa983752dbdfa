/*
 * Renders the ally edit screen purely from state holders the caller passes in: the class keeps no
 * state of its own and only reads and writes those MutableState fields. invoke builds a
 * full-height column. Its scrollable top part holds three labelled text fields with info buttons
 * and two setting rows for language and voice. The save and delete buttons sit below it, and the
 * info and delete-confirmation dialogs are laid over everything when their flags are true. Edits
 * flow into the state holders through StateUpdater callbacks, and SaveChangesAction receives those
 * holders themselves rather than their current values. Deletion passes through showDeleteDialog
 * and then ConfirmDeleteAction before onDelete is reached.
 */
package ally.settings

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.db.user_db.AllyUiModel
import common.InfoDialog
import app.compose.helpers.ParcelReader.PrimaryButton
import components.AllySettingRow
import components.AllyTextField
import components.SectionLabel
import dialogs.ConfirmationDialog
import app.assistant.ui.StateSetter as StateAction
import app.screens.ModuleLambda as KeyboardActionLambda
import theme.AppTypography
import ally.settings.AllyMessageAction as InfoDialogAction
import java.util.Locale

/**
 * Content of the ally edit settings screen: editable fields with info buttons,
 * the save and delete buttons, and the info and delete-confirmation dialogs.
 */
class AllyEditScreen(
    val showDeleteDialog: MutableState<Boolean>,
    val ally: AllyUiModel?,
    val onDelete: (AllyUiModel) -> Unit,
    val onSave: (AllyUiModel) -> Unit,
    val context: Context,
    val infoOpenState: MutableState<Boolean>,
    val infoTextState: MutableState<String>,
    val allyNameState: MutableState<String>,
    val personalityState: MutableState<String>,
    val commStyleState: MutableState<String>,
    val languageState: MutableState<String>,
    val languageSheetState: MutableState<Boolean>,
    val voiceNameState: MutableState<String>,
    val languageIsoState: MutableState<String>,
    val voiceSheetState: MutableState<Boolean>,
    val voiceIdState: MutableState<String>
) {

    /**
     * Declared as an operator so a screen instance is drawn by calling it like a composable
     * function. Every callback is wrapped in remember so recomposition reuses one instance instead
     * of allocating a new one. Keys are given only where the captured value can change between
     * compositions (context, ally, onSave, onDelete). The unkeyed ones capture only state holders
     * that are fixed for the life of this instance.
     */
    @Composable
    operator fun invoke() {
        // The Box lets the dialogs composed after the column draw on top of it, because later
        // children of a Box are placed above earlier ones.
        Box {
            // fillMaxHeight gives the column a bounded height, which the weighted inner column
            // needs in order to split space with the buttons.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(16.dp)
            ) {
                // weight(1f) hands the scroll area all the height left after the save and delete
                // buttons are measured. The buttons therefore stay pinned at the bottom while only
                // the fields scroll.
                Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // Lowercasing with Locale.ROOT keeps the title the same on every device
                    // locale. Under a Turkish locale, for example, the default lowercase would
                    // turn "I" into a dotless "ı".
                    Text(
                        text = stringResource(2131821422).lowercase(Locale.ROOT),
                        style = AppTypography.titleStyle
                    )
                    // Label-plus-info-button row: SpaceBetween pushes the label to the left edge
                    // and the info button to the right. The same layout repeats for each field and
                    // for the language section.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SectionLabel(stringResource(2131821164))
                        // Each info button shares infoOpenState and infoTextState, and differs only
                        // by the index passed last, so only one info dialog can be open at a time.
                        // The callback is remembered per context so recomposition reuses the same
                        // instance.
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, infoOpenState, infoTextState, 0) },
                            content = AllyScreenContent.EMPTY_STATE_TEXT
                        )
                    }
                    // The field is fully controlled: it shows allyNameState.value, so typed text
                    // appears only after onValueChange writes it back into that state. onAny takes
                    // a method reference to the remembered KeyboardActionLambda, so every IME
                    // action goes to that one object.
                    AllyTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = allyNameState.value,
                        placeholder = "",
                        keyboardActions = KeyboardActions(onAny = remember { KeyboardActionLambda(7) }::invoke),
                        onValueChange = remember { StateUpdater(allyNameState, 2) }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Second section, whose info button passes index 1 into the shared info
                        // dialog pair.
                        SectionLabel(stringResource(2131821218))
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, infoOpenState, infoTextState, 1) },
                            content = AllyScreenContent.EMPTY_STATE_HINT
                        )
                    }
                    // The index given to StateUpdater differs per field (name 2, personality 0, style
                    // 1) and is separate from the KeyboardActionLambda index; both numbers choose
                    // the behaviour inside those classes and must stay paired with the right
                    // field.
                    AllyTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = personalityState.value,
                        placeholder = "",
                        keyboardActions = KeyboardActions(onAny = remember { KeyboardActionLambda(5) }::invoke),
                        onValueChange = remember { StateUpdater(personalityState, 0) }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Third section; its info button uses index 2.
                        SectionLabel(stringResource(2131820757))
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, infoOpenState, infoTextState, 2) },
                            content = AllyScreenContent.EMPTY_STATE_ACTION
                        )
                    }
                    AllyTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = commStyleState.value,
                        placeholder = "",
                        keyboardType = KeyboardType.Uri,
                        keyboardActions = KeyboardActions(onAny = remember { KeyboardActionLambda(6) }::invoke),
                        onValueChange = remember { StateUpdater(commStyleState, 1) }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fourth info button, index 3, heads the language and voice rows rather
                        // than a text field.
                        SectionLabel(stringResource(2131821030))
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, infoOpenState, infoTextState, 3) },
                            content = AllyScreenContent.EMPTY_STATE_ALT
                        )
                    }
                    // The language row shows languageState but its click toggles languageSheetState through
                    // StateAction, not languageState.
                    AllySettingRow(
                        stringResource(2131821029),
                        "",
                        languageState.value,
                        remember { StateAction(languageSheetState, 5) }
                    )
                    // The voice row's action reads languageIsoState and opens voiceSheetState,
                    // using index 4, rather than the infoOpenState pair used by the field info
                    // buttons.
                    AllySettingRow(
                        stringResource(2131821455),
                        "",
                        voiceNameState.value,
                        remember(context) { InfoDialogAction(context, languageIsoState, voiceSheetState, 4) }
                    )
                }
                // The save button sits outside the scrolling column, so it remains visible however
                // long the form grows.
                PrimaryButton(
                    stringResource(2131820691),
                    onClick = remember(ally, onSave) {
                        // voiceIdState, voiceNameState, languageState and languageIsoState are passed in the
                        // same order as SaveChangesAction's parameters; swapping two of the same
                        // type would compile and save the wrong fields.
                        SaveChangesAction(
                            ally,
                            onSave,
                            allyNameState,
                            personalityState,
                            commStyleState,
                            voiceIdState,
                            voiceNameState,
                            languageState,
                            languageIsoState
                        )
                    }
                )
                // This button never deletes anything itself; it only hands showDeleteDialog to
                // StateAction. In this file onDelete is reached only through ConfirmDeleteAction
                // in the confirmation dialog below.
                OutlinedButton(
                    onClick = remember { StateAction(showDeleteDialog, 6) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    border = BorderStroke(2.dp, Color.White),
                    content = DeleteAllyButtonContent
                )
            }
            // The info dialog exists in the composition only while infoOpenState is true. It shows
            // infoTextState, the same holder every info button's action receives, and its callback
            // is a StateAction on infoOpenState.
            if (infoOpenState.value) {
                InfoDialog(infoTextState.value, remember { StateAction(infoOpenState, 7) })
            }
            // The confirmation dialog receives two callbacks. ConfirmDeleteAction is keyed on ally
            // and onDelete, so it is rebuilt whenever either changes and never acts on a stale
            // ally. The other is a StateAction on showDeleteDialog.
            if (showDeleteDialog.value) {
                ConfirmationDialog(
                    "your ally will be deleted. do you want to proceed?",
                    remember(ally, onDelete) { ConfirmDeleteAction(showDeleteDialog, ally, onDelete, 0) },
                    remember { StateAction(showDeleteDialog, 8) }
                )
            }
        }
    }
}
