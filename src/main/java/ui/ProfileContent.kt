package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.LoadingScreenContent
import app.media.StatusHolder
import app.ui.compose.SignOutButton
import theme.AppTypography

/**
 * The account screen's body: the user's name and email, sign out and delete account, and the
 * loading dialog while either runs. errorMessage is the view model's status, which the screen
 * follows through StatusObserver. The photo (picUrl) is not drawn: no image loader is in the build.
 */
@Composable
fun ProfileContent(
    name: String,
    email: String,
    picUrl: String,
    errorMessage: StatusHolder,
    isLoading: Boolean,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit,
    onBackClick: () -> Any?,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // align(Start) puts back at the left while the column centres everything else.
        TextButton(onClick = { onBackClick() }, modifier = Modifier.align(Alignment.Start)) { Text("back") }
        // Name and email are shown as given; an empty string shows an empty line.
        Text(name, style = AppTypography.titleStyle)
        Text(email, style = AppTypography.bodyStyle)
        Button(onClick = onSignOut) { SignOutButton(this) }
        TextButton(onClick = onDeleteAccount) { Text("delete account") }
    }
    // Drawn after the column so it sits over the content while isLoading holds.
    if (isLoading) LoadingScreenContent.loadingDialog {}
}
