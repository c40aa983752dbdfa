/*
 * Holds the chat screen's shared pieces: a permission check, a toolbar and the text-mode column.
 * RoomControls collects messages from the chat view model's state flow and keeps the typed text
 * and a send-button state in remembered state. Effects keyed on the message count and on the text
 * recompute that state. Sending goes through a LambdaDispatcher that calls askEnvision on the view
 * model.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.assistant.PhoneAuthViewModel
import app.chat.EnabledStateRefresher
import app.chat.EnabledStateUpdater
import app.chat.ScrollToLatestJob
import app.chat.StartCoroutine
import app.main.LambdaDispatcher
import app.media.BitmapPreparer
import kotlinx.coroutines.CoroutineScope
import theme.AppTypography
import app.chat.AskEnvisionViewModel as TextInputState

/** The chat screen's frame: permission check, toolbar (close, feedback thumbs), and the controls of the text mode. */
object AssistantScreens {
    /**
     * Returns true only when the platform reports PERMISSION_GRANTED; a denied permission and one
     * never requested both give false.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Moves the focus to [requester]'s field (for Java callers, which cannot reach requestFocus). */
    @JvmStatic
    fun requestFocus(requester: FocusRequester) = requester.requestFocus()

    @Composable
    fun Toolbar(label: String, enabled: Boolean, modifier: Modifier, onClick: () -> Unit, onFeedback: (Boolean) -> Unit) {
        Row(modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f).padding(start = 8.dp), style = AppTypography.titleStyle)
            // All three buttons share one enabled flag; the thumbs report true for up and false
            // for down through onFeedback.
            TextButton(onClick = { onFeedback(true) }, enabled = enabled) { Text("Thumbs up") }
            TextButton(onClick = { onFeedback(false) }, enabled = enabled) { Text("Thumbs down") }
            TextButton(onClick = onClick, enabled = enabled) { Text("Close") }
        }
    }

    /**
     * The text mode: the messages (LambdaDispatcher kind 9, scrolled to the latest), the image that
     * goes with the next message, and the text field whose send (kind 11) is enabled for non-blank text.
     */
    @Composable
    fun RoomControls(showControls: Boolean, room: TextInputState, images: BitmapPreparer, modifier: Modifier) {
        // Returning before the remember calls means the text and send state are created afresh
        // each time the controls show again.
        if (!showControls) return
        val messages by room.messages.collectAsState()
        val listState = rememberLazyListState()
        val text = remember { mutableStateOf("") }
        // Send starts disabled; only onStateChange, called from the effects below, moves it to
        // ENABLED.
        val sendState = remember { mutableStateOf(PhoneAuthViewModel.DISABLED) }
        val focusRequester = remember { FocusRequester() }
        val onStateChange: (PhoneAuthViewModel) -> Unit = { sendState.value = it }
        // Keyed on message count, so a new message scrolls the list to the latest one, while edits
        // to existing messages do not.
        LaunchedEffect(messages.size) { ScrollToLatestJob(messages, listState).run() }
        // The refresher reruns when the count changes and the updater when the text changes; both
        // get the state value read at this composition and report changes through onStateChange.
        LaunchedEffect(messages.size, block = EnabledStateRefresher(sendState.value, onStateChange, text, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(text.value, block = EnabledStateUpdater(sendState.value, onStateChange, text, null) as suspend CoroutineScope.() -> Unit)
        // Keyed on Unit, so the focus request runs once, when the controls first appear.
        LaunchedEffect(Unit, block = StartCoroutine(focusRequester, null) as suspend CoroutineScope.() -> Unit)
        // bitmapModel is a plain field, not Compose state, so a newly cached image shows only when
        // something else recomposes this function.
        val image = images.bitmapModel
        Column(modifier) {
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) { LambdaDispatcher(9, messages, image).invoke(this) }
            // The preview stays until the image is marked uploaded.
            if (image != null && !image.isUploaded) {
                Image(image.bitmap.asImageBitmap(), "Photo for the next message", Modifier.height(96.dp).padding(8.dp))
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = { Text("Message") },
                )
                // The click passes false as askEnvision's second argument and hands the text state
                // to the dispatcher; the button is enabled only while sendState is ENABLED.
                Button(
                    onClick = { LambdaDispatcher(11, { question: String -> room.askEnvision(question, false) }, text).invoke(null) },
                    enabled = sendState.value == PhoneAuthViewModel.ENABLED,
                ) { Text("Send") }
            }
        }
    }
}
