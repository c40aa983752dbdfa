package chat

import Aa.DispatchingCollector
import ally.settings.LoginContent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.ally.UserDbRepo
import app.assistant.AskEnvisionViewModel
import app.assistant.CheckPermissionsAction
import app.assistant.PermissionRequestAction
import app.assistant.StateChangeAction
import app.assistant.ToggleCheckAction
import app.auth.FirebaseAuthWrapper
import app.chat.AskEnvisionViewModel as TextInputState
import app.chat.ChatModes
import app.chat.ChatStreamLoopJob
import app.chat.CreateRoomJob
import app.home.LoginViewModelType
import app.main.LambdaDispatcher
import app.media.PermissionState
import app.screens.ScreenComposable
import app.ui.AssistantScreens
import app.voice.session.CollectRoomStateCoroutine
import app.voice.session.CreateRoomCoroutine
import app.voice.session.RoomStateHolder
import app.voice.session.VoiceInputScreen
import com.cysarex.assistant.webrtc.RoomTokenRequestModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object ChatScreens {
    /**
     * The chat screen (the room screen): [chatMode] "text" or "voice", or null for the default chat
     * mode; [fromTakePhoto] keeps the image just captured or picked for the next message. The text
     * and voice modes each create and follow their room.
     */
    @Composable
    fun showChat(
        navController: NavHostController,
        chatState: PermissionState,
        chatMode: String?,
        fromTakePhoto: Boolean,
        isOnboarding: Boolean,
        viewModel: AskEnvisionViewModel = koinViewModel(),
        auth: FirebaseAuthWrapper = koinInject(),
    ) {
        // Fetched in both modes, because the permission launcher's callback uses its scope.
        val textInputState: TextInputState = koinViewModel()
        viewModel.textInputState = textInputState
        val context = LocalContext.current
        // Precedence: explicit [chatMode], then the stored default, then ChatModes.DEFAULT.
        val mode = chatMode ?: viewModel.userPreferenceRepository.defaultChatMode?.mode ?: ChatModes.DEFAULT
        val showLoading = remember { mutableStateOf(false) }
        val showContent = remember { mutableStateOf(true) }
        // A fresh photo from the camera or picker is kept; otherwise ToggleCheckAction clears the
        // pending image.
        val clearImage = remember { mutableStateOf(!fromTakePhoto) }
        // After any permission answer, permissions are rechecked in the text state's scope; with
        // no scope, nothing happens.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            textInputState.scope?.launch(block = CheckPermissionsAction(viewModel, mode, context, null) as suspend CoroutineScope.() -> Unit)
        }
        // The mode is the key, so permissions are rechecked whenever the mode changes.
        LaunchedEffect(mode, block = CheckPermissionsAction(viewModel, mode, context, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(Unit) {
            // Coarse location is requested once per entry, and only if not already granted.
            if (!AssistantScreens.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                PermissionRequestAction(permissionLauncher, 1).invoke()
            }
        }
        val calendarLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { LambdaDispatcher(7, viewModel, context).invoke(it) }
        // Keyed on the outer state, so a new state object triggers the effect; the calendar is
        // requested only while its inner value is true.
        LaunchedEffect(textInputState.showCalendar.value) { if (textInputState.showCalendar.value.value) PermissionRequestAction(calendarLauncher, 2).invoke() }
        LaunchedEffect(clearImage.value, block = ToggleCheckAction(viewModel, clearImage, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(chatState.imageSource.value, block = StateChangeAction(chatState, viewModel, showLoading, showContent, null) as suspend CoroutineScope.() -> Unit)
        if (mode == "text") {
            // The isActive flag lives on the view model, which outlives this composition, so the
            // stream and room start once even if the screen is recomposed or re-entered.
            LaunchedEffect(textInputState) {
                if (!textInputState.isActive) {
                    textInputState.isActive = true
                    val ally = textInputState.userDbRepo.selectedAllyState.value
                    val onboarding = if (isOnboarding) onboardingData(textInputState.userDbRepo, mode) else null
                    // The stream loop is launched before the room is created, in the same scope.
                    textInputState.scope?.launch { ChatStreamLoopJob(textInputState.roomProvider, textInputState).run() }
                    textInputState.scope?.launch {
                        // With no selected ally, the device language and an empty personality are
                        // used.
                        val language = ally?.languageIso ?: Locale.getDefault().language
                        CreateRoomJob(textInputState, onboarding, "", "", language, ally?.personality ?: "").run()
                    }
                }
            }
        }
        if (mode == "voice") {
            val voiceInputState: RoomStateHolder = koinViewModel()
            viewModel.voiceInputState = voiceInputState
            LaunchedEffect(voiceInputState) {
                if (!voiceInputState.isActive) {
                    voiceInputState.isActive = true
                    val ally = voiceInputState.userDbRepo.selectedAllyState.value
                    val onboarding = if (isOnboarding) onboardingData(voiceInputState.userDbRepo, mode) else null
                    // Three coroutines in the holder's scope: the call states go to
                    // DispatchingCollector kind 11, the room state is followed, and the room is
                    // created.
                    voiceInputState.scope?.launch { voiceInputState.roomProvider.stateHolder.collect(DispatchingCollector(voiceInputState, 11)) }
                    voiceInputState.scope?.launch { CollectRoomStateCoroutine(voiceInputState.roomProvider, voiceInputState).run() }
                    voiceInputState.scope?.launch {
                        val language = ally?.languageIso ?: Locale.getDefault().language
                        CreateRoomCoroutine(voiceInputState, onboarding, "", "", language, ally?.personality ?: "").run()
                    }
                }
            }
        }
        Column(Modifier.fillMaxSize()) {
            // Close pops the back stack; the feedback thumbs go to LambdaDispatcher kind 8.
            AssistantScreens.Toolbar("Chat", true, Modifier, { navController.popBackStack() }) { LambdaDispatcher(8, viewModel, navController).invoke(it) }
            if (showLoading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            // The text controls compose only in text mode and while showContent is true;
            // StateChangeAction can hide them.
            AssistantScreens.RoomControls(showContent.value && mode == "text", textInputState, viewModel.bitmapPreparer, Modifier.weight(1f))
            // voiceInputState was set on the view model above during this same composition.
            if (mode == "voice") VoiceInputScreen(viewModel.voiceInputState, { navController.popBackStack() }, Modifier.weight(1f))
        }
    }

    /** The room request's onboarding part: the selected ally's name and the user's name, as the user gave them. */
    private fun onboardingData(repo: UserDbRepo, mode: String) =
        RoomTokenRequestModel.Data.Onboarding(repo.selectedAllyState.value?.allyName, repo.userBioFlow.value?.userName, mode)

    /** HomeSettingsScreen: the home buttons with their switches (LoginContent variant 1) under its top bar. */
    @Composable
    fun showOverview(navController: NavController, viewModel: LoginViewModelType = koinViewModel()) {
        // The list starts empty until the first emission from the repository.
        val buttons by viewModel.repository.homeButtons.collectAsState(initial = emptyList())
        // The reference is remembered per view model, so LoginContent gets the same callback on
        // every recomposition.
        val onToggle = remember(viewModel) { viewModel::toggleHomeButtonVisibility }
        // Buttons are re-sorted by index on every recomposition, whatever order the flow emits
        // them in.
        Scaffold(topBar = { ScreenComposable(navController, 7)() }) { padding ->
            Box(Modifier.padding(padding)) { LoginContent(buttons.sortedBy { it.index }, onToggle, null, null, 1)() }
        }
    }
}
