/*
 * Lays out the four sign-in buttons centred in a padded column. Each is a LoginScreen.Content
 * tagged with its method name, and the terms notice comes last.
 */
package login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.ButtonContentLambda
import labels.ButtonLabel

/**
 * The login landing screen's body: one button per sign-in method (Google, Apple, phone, email) and
 * the terms notice.
 */
@Composable
fun LoginLandingContent(
    onGoogleSignIn: () -> Any?,
    onAppleSignIn: () -> Any?,
    onEmailSignIn: () -> Any?,
    onPhoneSignIn: () -> Any?,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Google's button draws its content through ButtonContentLambda; the other three use plain
        // ButtonLabel text.
        LoginScreen.Content("google", onGoogleSignIn) { ButtonContentLambda.googleButton(this) }
        LoginScreen.Content("apple", onAppleSignIn) { ButtonLabel("continue with apple") }
        // Phone comes before email on screen although the parameters list email first; each button
        // calls only its own handler.
        LoginScreen.Content("phone", onPhoneSignIn) { ButtonLabel("continue with phone") }
        LoginScreen.Content("email", onEmailSignIn) { ButtonLabel("continue with email") }
        ButtonContentLambda.termsNotice(this)
    }
}
