/*
 * Renders the onboarding name step as a column whose parts each appear only while one remembered
 * Boolean flag is true. The flag holders are handed by reference to helper tasks run as effects,
 * so those tasks set the flags, not this function. The first clip starts once on first
 * composition, and the media state handler reruns on every new player state. A timed sequence
 * restarts whenever the current clip URI changes. The typed name goes through the submit handler,
 * and the two last buttons hand navigation back to the caller.
 */
package screens

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ally.ui.DelayedFlagSetter
import app.ally.ui.EnabledStateCoroutine
import app.ally.ui.FirstUriCallbackTask
import app.ally.ui.MediaStateHandler
import app.ally.ui.SaySomethingHandler
import app.ally.ui.TimedHintSequence
import app.assistant.PhoneAuthViewModel
import app.compose.helpers.ParcelReader.PrimaryButton
import app.media.MediaPlayerState
import com.cysarex.assistant.db.user_db.AllyUiModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import theme.AppTypography

object OnboardingScreen {
    /**
     * The name step: the ally's first clip plays, the second asks for the name; the typed name goes
     * to the TTS service ("nice to meet you ..."), that clip plays, then the third; then the user
     * picks voice or text chat. Each step also shows on a timer, should a clip not complete.
     */
    @Composable
    fun onboardingScreen(
        setupState: MediaPlayerState,
        ally: AllyUiModel,
        options: List<Uri>,
        userName: String,
        userId: String,
        updateUserName: (String) -> Unit,
        playUrl: (String) -> Unit,
        saySomething: (String, String, File) -> Unit,
        onFirstNavigation: () -> Any?,
        onSecondNavigation: () -> Any?,
    ) {
        val context = LocalContext.current
        // Starts as Uri.EMPTY, which the check below uses to mean that no clip has been recorded
        // yet.
        val currentUri = remember { mutableStateOf(Uri.EMPTY) }
        val started = remember { mutableStateOf(false) }
        val askName = remember { mutableStateOf(false) }
        val nameInput = remember { mutableStateOf(false) }
        val greeted = remember { mutableStateOf(false) }
        val chooseHint = remember { mutableStateOf(false) }
        val finished = remember { mutableStateOf(false) }
        val isProcessing = remember { mutableStateOf(false) }
        val name = remember { mutableStateOf(userName) }
        val submitState = remember { mutableStateOf(PhoneAuthViewModel.DISABLED) }
        // The Unit key makes this run once per entry into composition, not again on recomposition.
        LaunchedEffect(Unit) { FirstUriCallbackTask(playUrl, options, started).run() }
        // Keyed on the player state, so each new state cancels the running handler and starts
        // another with the same flag holders.
        LaunchedEffect(setupState) {
            MediaStateHandler(setupState, options, playUrl, currentUri, askName, nameInput, greeted, finished).run()
        }
        // The effect is composed only while currentUri is EMPTY, so it is cancelled as soon as a
        // clip URI is set.
        if (currentUri.value == Uri.EMPTY) LaunchedEffect(Unit) { DelayedFlagSetter(askName, nameInput).run() }
        // Restarts the hint timers on every clip change, so the sequence always counts from the
        // latest clip.
        LaunchedEffect(currentUri.value) { TimedHintSequence(currentUri, nameInput, greeted, chooseHint, finished).run() }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(name.value, block = EnabledStateCoroutine(name, submitState, null) as suspend CoroutineScope.() -> Unit)
        // Rebuilt only when ally changes, so the context and callbacks captured here are the ones
        // from the composition that built it.
        val submit = remember(ally) { SaySomethingHandler(currentUri, isProcessing, context, updateUserName, saySomething, ally.languageIso) }
        Column(
            Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (askName.value) Text("what's your name?", style = AppTypography.screenTitle)
            if (nameInput.value) {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("your name") }, singleLine = true)
                // isProcessing is shared with the submit handler, so the button stays disabled for
                // as long as that handler keeps the flag true.
                PrimaryButton("ok", enabled = submitState.value == PhoneAuthViewModel.ENABLED && !isProcessing.value) { submit(name.value) }
            }
            // Trimmed so that spaces typed around the name do not show in the greeting.
            if (greeted.value) Text("nice to meet you, ${name.value.trim()}", style = AppTypography.bodyTextStyle)
            if (chooseHint.value) Text("how would you like to talk with ${ally.allyName}?", style = AppTypography.bodyStyle)
            if (finished.value) {
                PrimaryButton("talk") { onFirstNavigation() }
                PrimaryButton("chat") { onSecondNavigation() }
            }
        }
    }
}
