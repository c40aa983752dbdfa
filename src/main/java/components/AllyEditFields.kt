package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.AppTypography

/** A field's label in the ally editor. */
@Composable
fun SectionLabel(text: String) {
    // Lowercased here, so callers may pass the label in any case.
    Text(text.lowercase(), style = AppTypography.cardLabelStyle)
}

/** A one-line text field of the ally editor. */
@Composable
fun AllyTextField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    keyboardActions: KeyboardActions,
    onValueChange: (String) -> Unit,
) {
    // Single line, with the keyboard type chosen by the caller; text keyboard by default.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(placeholder) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        keyboardActions = keyboardActions,
    )
}

/** A row of the ally editor that shows a chosen value (or [hint] while there is none) and opens its picker. */
@Composable
fun AllySettingRow(label: String, hint: String, value: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 12dp padding is part of the touch area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionLabel(label)
        // Only an empty value shows the hint; a blank but non-empty value is shown as it is.
        Text(value.ifEmpty { hint }, style = AppTypography.bodyStyle)
    }
}
