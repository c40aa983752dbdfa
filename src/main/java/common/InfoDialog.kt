package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A help text with one button that closes it. */
@Composable
fun InfoDialog(text: String, onDismiss: () -> Unit) {
    // Both a tap outside and the ok button call onDismiss; the caller must hide the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("ok") } },
        text = { Text(text) },
    )
}
