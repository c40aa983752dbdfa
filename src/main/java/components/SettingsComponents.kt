package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.settings.SingleSelectionSettingsValueModel
import theme.AppTypography

/** A settings row: its title, the subtitle and value when they are not empty; a press runs [onClick]. */
@Composable
fun SettingsItem(title: String, subtitle: String, value: String, onClick: () -> Any?) {
    // clickable before padding: the whole padded row is the touch area. onClick's result is
    // discarded.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the spare width, pushing the value to the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, style = AppTypography.cardLabelStyle, color = MaterialTheme.colorScheme.onPrimaryContainer)
            // An empty subtitle adds no line at all, so the title stands alone.
            if (subtitle.isNotEmpty()) {
                Text(subtitle, style = AppTypography.labelStyle, color = MaterialTheme.colorScheme.onPrimaryContainer)
            }
        }
        // An empty value leaves nothing at the row's end.
        if (value.isNotEmpty()) Text(value, style = AppTypography.labelStyle)
    }
}

/** The title over a group of settings rows. */
@Composable
fun SettingsSectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(horizontal = 16.dp), style = AppTypography.titleStyle, color = MaterialTheme.colorScheme.primary)
}

/** The prompt shown to a user who is not logged in; a press opens the login. */
@Composable
fun LoginPromptCard(onClick: () -> Any?) {
    // The wrapper drops onClick's result.
    Card(onClick = { onClick() }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text("log in", Modifier.padding(16.dp), style = AppTypography.buttonText)
    }
}

/** One choice among [items]: the row of [selected]'s value is marked; a press passes its value to [onSelect]. */
@Composable
fun SingleSelectionSettings(
    items: List<SingleSelectionSettingsValueModel>,
    selected: MutableState<String>,
    onSelect: (String) -> Unit,
) {
    Column {
        for (item in items) {
            // Matched by settingValue: if none matches, no row is marked; if several share it, all
            // are.
            val isSelected = item.settingValue == selected.value
            Row(
                modifier = Modifier.fillMaxWidth()
                    .selectable(selected = isSelected, onClick = { onSelect(item.settingValue) })
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null onClick the radio button takes no press of its own; the row handles
                // it.
                RadioButton(selected = isSelected, onClick = null)
                Text(item.title, Modifier.padding(start = 16.dp), style = AppTypography.bodyStyle)
            }
        }
    }
}
