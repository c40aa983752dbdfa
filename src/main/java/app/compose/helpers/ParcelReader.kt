package app.compose.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.window.Dialog
import app.login.ButtonContentLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ally.ui.OnboardingContentLambda
import app.ally.ui.PlayOnboardingAudio
import app.ally.ui.delayedReveal
import app.ally.ui.onboardingPlayback
import app.media.MediaPlayerState
import app.ally.ui.OnboardingViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import app.assistant.ui.DispatchAdapter
import app.screens.ActionLambda
import app.screens.NavigateLambda
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.CoroutineScope

/** The first onboarding screen (OnboardingScreen1), PrimaryButton and ErrorDialog; the rest of the class waits in src/outside/java. */
object ParcelReader {

    /**
     * Welcome screen: plays the welcome clip and fetches the pre-built allies at start; the header
     * shows once the clip is requested, the message and the buttons as the clips complete (or
     * after delayedReveal's timers).
     */
    @Composable
    @JvmStatic
    fun MediaPlayerScreen(
        mediaPlayerState: MediaPlayerState,
        playUrl: (String) -> Unit,
        fetchPreBuiltAllyList: () -> Unit,
        onClickStart: () -> Unit,
        onClickLogin: () -> Unit
    ) {
        val context = LocalContext.current
        val fetchFlag = remember { mutableStateOf(false) }
        val playbackFlag = remember { mutableStateOf(false) }
        val sharedPlaybackFlag = remember { mutableStateOf(false) }
        LaunchedEffect(mediaPlayerState) {
            onboardingPlayback(mediaPlayerState, playUrl, playbackFlag, sharedPlaybackFlag)
        }
        val fetchEffect = remember(fetchPreBuiltAllyList, playUrl) {
            PlayOnboardingAudio(fetchPreBuiltAllyList, playUrl, fetchFlag, null)
        }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(Unit, block = fetchEffect as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(Unit) {
            delayedReveal(playbackFlag, sharedPlaybackFlag)
        }
        Surface {
            OnboardingContentLambda(fetchFlag, playbackFlag, sharedPlaybackFlag, onClickStart, onClickLogin, context)()
        }
    }

    /**
     * OnboardingScreen1's route: the screen with the onboarding view model's player state and
     * clip playback, the pre-built allies' fetch (DispatchAdapter kind 15), Start (ActionLambda's
     * else kind: OnboardingScreen2) and Login (NavigateLambda 24). The onboarding screens share the
     * activity's view model.
     */
    @Composable
    @JvmStatic
    fun MediaPlayerRoute(navController: NavHostController) {
        val viewModel = koinViewModel<OnboardingViewModel>(viewModelStoreOwner = LocalActivity.current as ComponentActivity)
        val state by viewModel.mediaPlayerState.collectAsState()
        val fetchPreBuiltAllyList = DispatchAdapter(0, viewModel, OnboardingViewModel::class.java, "fetchPreBuiltAllyList", "fetchPreBuiltAllyList()V", 0, 15)
        val onClickStart = ActionLambda(12, viewModel, navController)
        val onClickLogin = NavigateLambda(navController, 24)
        MediaPlayerScreen(state, viewModel::playAudioFromUrl, { fetchPreBuiltAllyList() }, { onClickStart() }, { onClickLogin() })
    }

    /** The app's main button: primary container colour, 16dp around it; enabled unless a caller says otherwise. */
    @Composable
    @JvmStatic
    fun PrimaryButton(btnText: String, enabled: Boolean = true, onClick: () -> Unit) {
        val colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = MaterialTheme.colorScheme.inversePrimary,
        )
        Button(onClick = onClick, modifier = Modifier.padding(16.dp), enabled = enabled, colors = colors) {
            Text(btnText)
        }
    }

    /** A message with an "ok" button; the button and a tap outside both call onDismiss. */
    @Composable
    @JvmStatic
    fun ErrorDialog(message: String, onDismiss: () -> Any?) {
        Dialog(onDismissRequest = { onDismiss() }) {
            Card {
                Column(Modifier.padding(16.dp)) {
                    Text(message, Modifier.padding(8.dp))
                    TextButton(onClick = { onDismiss() }) { ButtonContentLambda.okButton(this) }
                }
            }
        }
    }
}
