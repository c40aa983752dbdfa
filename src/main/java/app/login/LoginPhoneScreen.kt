/*
 * Renders the phone login from a PhoneLoginState the caller owns and reports every user action
 * back through callbacks. The screen keeps its own saveable number, code and codeSent flag, so it
 * switches to code entry once the state reaches CodeSentState and stays there. An effect leaves
 * through onBack on VerificationSuccess, and a FailureState overlays an error dialog whose
 * dismissal pushes the state back.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.helpers.ParcelReader
import core.UiState
import theme.AppTypography

/**
 * The phone login screen: the number and its send button, then, once a code is sent, the code
 * with confirm and resend (after the countdown); a failure shows its message, a verified number
 * leaves through onBack.
 */
@Composable
fun loginPhoneScreen(
    uiState: PhoneLoginState,
    timer: UiState,
    updateUiState: (PhoneLoginState) -> Unit,
    onSend: (Any?) -> Any?,
    onConfirmCode: (String) -> Unit,
    onResendCode: () -> Unit,
    onBack: () -> Any?,
) {
    // rememberSaveable keeps the typed number, the code and the flag across configuration changes;
    // nothing here sets codeSent back to false.
    val phone = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    val codeSent = rememberSaveable { mutableStateOf(false) }
    // Set during composition, so the first frame with CodeSentState already shows the code field;
    // the flag latches, so a later FailureState keeps that field.
    if (uiState == CodeSentState) codeSent.value = true
    // Keyed on uiState, so onBack runs once per arrival at VerificationSuccess, not on every
    // recomposition.
    LaunchedEffect(uiState) {
        if (uiState == VerificationSuccess) onBack()
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("your phone number", style = AppTypography.titleStyle)
        OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("+15551234567") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        if (!codeSent.value) {
            // Disabled only while the state is PhoneAuthState, so a second tap cannot start
            // another request while one is pending.
            ParcelReader.PrimaryButton("send code", enabled = uiState != PhoneAuthState) { onSend(phone.value) }
        } else {
            OutlinedTextField(
                value = code.value,
                // The code has six digits; longer input is not taken.
                onValueChange = { if (it.length <= 6) code.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                placeholder = { Text("6-digit code") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            // Enabled only at exactly six characters, which the field's filter also caps; with
            // five typed the button stays disabled.
            ParcelReader.PrimaryButton("confirm", enabled = code.value.length == 6) { onConfirmCode(code.value) }
            // Resend calls onResendCode first and then sends the same number again; while the
            // timer is active the button is disabled and its label shows the remaining seconds.
            TextButton(onClick = { onResendCode(); onSend(phone.value) }, enabled = !timer.isActive) {
                Text(if (timer.isActive) "resend code in ${timer.seconds} s" else "resend code")
            }
        }
    }
    if (uiState is FailureState) {
        ParcelReader.ErrorDialog(uiState.message) { updateUiState(if (codeSent.value) CodeSentState else InitialLoginState) }
    }
}
