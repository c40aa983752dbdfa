package app.ally.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.screens.PrivacyPolicyLink
import com.cysarex.assistant.R

/**
 * The bottom block of the first onboarding screen: Start (outlined), Login (text) and the privacy
 * policy link bound to [context], as AnimatedActionsContent builds it.
 */
@Composable
fun OnboardingNavigationButtons(onClickStart: () -> Unit, onClickLogin: () -> Unit, context: Context) {
    // Remembered per context, so the link handler is rebuilt only when the context changes.
    val onOpen = remember(context) { PrivacyPolicyLink(context, 2) }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        OutlinedButton(onClick = onClickStart, content = ComposeSlotFactory.outlinedButtonContent)
        TextButton(onClick = onClickLogin, content = ComposeSlotFactory.textButtonContent)
        // The privacy policy link is a plain text button, placed below Start and Login.
        TextButton(onClick = onOpen) { Text(stringResource(R.string.privacy_policy)) }
    }
}
