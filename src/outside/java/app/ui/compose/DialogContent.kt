/*
 * Holds two Compose pieces. One is a centred full-screen prompt whose three buttons all report
 * through a single callback. The other is an icon that appears only when a contact's trimmed phone
 * number passes a parse-and-check step; a parse failure just hides the icon.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.contacts.Contact
import app.ui.buttons.AnswerButton
import app.ui.labels.DismissButtonLabel
import app.ui.theme.DialogTextStyle
import com.google.i18n.phonenumbers.NumberParseException
import java.util.Locale

/**
 * Full-screen question with "yes" and "no" buttons and a third, full-width button below them.
 * [onAnswer] receives true, false or null respectively.
 */
@Composable
fun DialogContent(onAnswer: (Boolean?) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primaryContainer),
        verticalArrangement = Arrangement.Center,
    ) {
        // Lower-casing with Locale.ROOT keeps the result the same whatever the device locale is,
        // unlike the default-locale overload.
        Text(
            text = stringResource(2131820779).lowercase(Locale.ROOT),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            style = DialogTextStyle,
        )
        AnswerButton(
            "yes",
            2131231066,
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onPrimary,
            false,
        ) { onAnswer(true) }
        // This button uses the same content colour as the first one; only the container colour
        // changes, to the theme's error colour.
        AnswerButton(
            "no",
            2131231065,
            MaterialTheme.colorScheme.error,
            MaterialTheme.colorScheme.onPrimary,
            false,
        ) { onAnswer(false) }
        // Null lets the caller tell a dismissal apart from either answer.
        TextButton(
            onClick = { onAnswer(null) },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            DismissButtonLabel()
        }
    }
}

/**
 * Shows an icon when the contact's phone number parses and is valid.
 */
@Composable
fun ValidPhoneNumberIcon(contact: Contact) {
    val phoneNumber = contact.phoneNumber
    val isValid = try {
        // This runs again on every recomposition, since the result is not remembered; the number
        // is trimmed first.
        val parsed = c7.b_2.d().r(phoneNumber.trim())
        c7.b_2.d().l(parsed)
    } catch (e: NumberParseException) {
        // Only NumberParseException is caught; it is printed to standard error and treated as
        // invalid, so the icon stays hidden.
        e.printStackTrace()
        false
    }
    if (isValid) {
        Image(
            painter = painterResource(2131231040),
            contentDescription = stringResource(2131821227).lowercase(Locale.ROOT),
        )
    }
}
