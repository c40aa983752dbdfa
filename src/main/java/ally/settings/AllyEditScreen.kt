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
    val nameState: MutableState<Boolean>,
    val descriptionState: MutableState<String>,
    val valueState: MutableState<String>,
    val phoneState: MutableState<String>,
    val emailState: MutableState<String>,
    val notesState: MutableState<String>,
    val relationState: MutableState<Boolean>,
    val birthdayState: MutableState<String>,
    val genderState: MutableState<String>,
    val pronounState: MutableState<Boolean>,
    val ownerState: MutableState<String>
) {

    /**
     * Renders the whole screen from the hoisted states passed in; every change goes through those
     * MutableState values, so the owner of those states keeps the edits across recompositions.
     */
    @Composable
    operator fun invoke() {
        Box {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(16.dp)
            ) {
                // The weight(1f) lets the scrolling field list take only the height left after the
                // save and delete buttons, which keeps both buttons pinned at the bottom of the
                // screen.
                Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    Text(
                        text = stringResource(2131821422).lowercase(Locale.ROOT),
                        style = AppTypography.titleStyle
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SectionLabel(stringResource(2131821164))
                        // Each info button shares nameState and descriptionState, and differs only
                        // by the index passed last, so only one info dialog can be open at a time.
                        // The callback is remembered per context so recomposition reuses the same
                        // instance.
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, nameState, descriptionState, 0) },
                            content = AllyScreenContent.EMPTY_STATE_TEXT
                        )
                    }
                    // The keyboard and value-change callbacks are remembered with no keys, so they
                    // keep the state captured on first composition; if a different MutableState is
                    // passed later, the old one stays bound.
                    AllyTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = valueState.value,
                        placeholder = "",
                        keyboardActions = KeyboardActions(onAny = remember { KeyboardActionLambda(7) }::invoke),
                        onValueChange = remember { StateUpdater(valueState, 2) }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SectionLabel(stringResource(2131821218))
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, nameState, descriptionState, 1) },
                            content = AllyScreenContent.EMPTY_STATE_HINT
                        )
                    }
                    // The index given to StateUpdater differs per field (value 2, phone 0, email
                    // 1) and is separate from the KeyboardActionLambda index; both numbers choose
                    // the behaviour inside those classes and must stay paired with the right
                    // field.
                    AllyTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = phoneState.value,
                        placeholder = "",
                        keyboardActions = KeyboardActions(onAny = remember { KeyboardActionLambda(5) }::invoke),
                        onValueChange = remember { StateUpdater(phoneState, 0) }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SectionLabel(stringResource(2131820757))
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, nameState, descriptionState, 2) },
                            content = AllyScreenContent.EMPTY_STATE_ACTION
                        )
                    }
                    AllyTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = emailState.value,
                        placeholder = "",
                        keyboardType = KeyboardType.Uri,
                        keyboardActions = KeyboardActions(onAny = remember { KeyboardActionLambda(6) }::invoke),
                        onValueChange = remember { StateUpdater(emailState, 1) }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SectionLabel(stringResource(2131821030))
                        IconButton(
                            onClick = remember(context) { InfoDialogAction(context, nameState, descriptionState, 3) },
                            content = AllyScreenContent.EMPTY_STATE_ALT
                        )
                    }
                    // The notes row shows notesState but its click toggles relationState through
                    // StateAction, not notesState.
                    AllySettingRow(
                        stringResource(2131821029),
                        "",
                        notesState.value,
                        remember { StateAction(relationState, 5) }
                    )
                    // The birthday row opens an info dialog that drives genderState and
                    // pronounState, using index 4, rather than the nameState pair used by the
                    // field info buttons.
                    AllySettingRow(
                        stringResource(2131821455),
                        "",
                        birthdayState.value,
                        remember(context) { InfoDialogAction(context, genderState, pronounState, 4) }
                    )
                }
                // Save is remembered on ally and onSave, so a new ally or callback rebuilds the
                // action; the captured field states stay the same objects across recompositions.
                PrimaryButton(
                    stringResource(2131820691),
                    onClick = remember(ally, onSave) {
                        // ownerState, birthdayState, notesState and genderState are passed in the
                        // same order as SaveChangesAction's parameters; swapping two of the same
                        // type would compile and save the wrong fields.
                        SaveChangesAction(
                            ally,
                            onSave,
                            valueState,
                            phoneState,
                            emailState,
                            ownerState,
                            birthdayState,
                            notesState,
                            genderState
                        )
                    }
                )
                // Pressing delete only raises showDeleteDialog; the ally is removed only after
                // confirmation in the dialog below.
                OutlinedButton(
                    onClick = remember { StateAction(showDeleteDialog, 6) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    border = BorderStroke(2.dp, Color.White),
                    content = DeleteAllyButtonContent
                )
            }
            // The dialogs sit in the outer Box after the Column, so they draw over the form
            // instead of taking layout space.
            if (nameState.value) {
                InfoDialog(descriptionState.value, remember { StateAction(nameState, 7) })
            }
            if (showDeleteDialog.value) {
                // Confirm is remembered on ally and onDelete so it always deletes the currently
                // shown ally; dismiss only clears showDeleteDialog.
                ConfirmationDialog(
                    "your ally will be deleted. do you want to proceed?",
                    remember(ally, onDelete) { ConfirmDeleteAction(showDeleteDialog, ally, onDelete, 0) },
                    remember { StateAction(showDeleteDialog, 8) }
                )
            }
        }
    }
}
