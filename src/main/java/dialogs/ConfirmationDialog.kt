/*
 * Shows the given text in a yes/no alert dialog.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A question with "yes" ([onConfirm]) and "no" ([onDismiss]). */
@Composable
fun ConfirmationDialog(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside or pressing back also calls onDismiss, the same as "no".
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("yes") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("no") } },
        text = { Text(text) },
    )
}
