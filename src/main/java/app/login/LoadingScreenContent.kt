/*
 * Renders the loading indicator for the login screens and wraps it in a dialog. loadingDialog
 * hosts dialogSurface in a BasicAlertDialog. dialogSurface draws a themed surface whose content
 * invokes loading, which draws a spinner above a lowercased waiting message. So the dialog path
 * always ends in the kind 0 column.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTypography

class LoadingScreenContent(val kind: Int) {
    @Composable
    operator fun invoke() {
        // Kind 0 draws the bare loading column, and every other kind draws the dialog surface
        // around it.
        when (kind) {
            0 -> {
                // The column is centred horizontally with 16dp padding, and the text adds 16dp of
                // its own, so the message sits 32dp in from the column's edge.
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spinner and the text both use onSurface, which keeps them readable on
                    // the surface behind them.
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        text = "Just a moment... great things are coming!".lowercase(),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.bodyStyle,
                    )
                }
            }
            else -> {
                // Both colours and the shape are the theme's dialog ones, so they follow the
                // active theme.
                val contentColor = AlertDialogDefaults.textContentColor
                val containerColor = AlertDialogDefaults.containerColor
                // The surface's body is the loading column.
                Surface(
                    shape = AlertDialogDefaults.shape,
                    color = containerColor,
                    contentColor = contentColor,
                    tonalElevation = AlertDialogDefaults.TonalElevation,
                    content = { loading() },
                )
            }
        }
    }

    companion object {
        /**
         * These are shared instances, and dialogSurface renders through loading, so loadingDialog
         * always shows both together.
         */
        @JvmField val loading = LoadingScreenContent(0)
        @JvmField val dialogSurface = LoadingScreenContent(1)

        /** The loading dialog of the login and account screens; dismissing it calls onDismiss. */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun loadingDialog(onDismiss: () -> Unit) {
            // onDismissRequest only calls onDismiss and does not hide the dialog; it stays on
            // screen until the caller stops composing loadingDialog.
            BasicAlertDialog(onDismissRequest = onDismiss) { dialogSurface() }
        }
    }
}
