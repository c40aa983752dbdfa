package dialogs

import androidx.compose.runtime.Composable
import app.compose.helpers.ParcelReader

/** The login landing screen's dialog for a sign-in that ended without a result. */
@Composable
fun FailureDialog(onDismiss: () -> Unit) {
    // The message is fixed; onDismiss goes straight to the error dialog.
    ParcelReader.ErrorDialog("sign-in did not complete. please try again", onDismiss)
}
