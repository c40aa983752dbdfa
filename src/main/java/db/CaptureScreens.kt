/*
 * Two screens. showHome draws a settings link and one HomeButton for each entry in the view
 * model's buttons. Whenever the home action state leaves NONE, it runs handleButtonAction with a
 * photo picker launcher whose result goes through ScreenCallbacks. showCapture checks and requests
 * the camera permission and binds a CameraX controller to the lifecycle. It takes a picture either
 * at once or when CountdownViewModel reaches CountdownFinished, and hands the result to
 * CaptureHandler.
 */
package db

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.assistant.PermissionRequestAction
import app.home.HomeViewModelType
import app.home.LoginViewModelType
import app.home.db.HomeButtonOperation
import app.home2.handleButtonAction
import app.media.AllyEditRepositoryType
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.settings.UserPreferenceRepository
import countdown.CountdownFinished
import countdown.CountdownTick
import countdown.CountdownViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.media.ImageSourceOption
import app.media.PermissionState
import app.photos.PhotoCache
import app.screens.ForwardingLambda
import app.screens.NavigateLambda
import app.screens.ScreenCallbacks
import app.ui.AssistantScreens
import common.CaptureHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object CaptureScreens {
    /**
     * The Home screen: the visible home buttons in their index order. A press sets the button's
     * operation and handleButtonAction runs it; "settings" opens the settings landing.
     */
    @Composable
    fun showHome(
        navController: NavHostController,
        viewModel: PhotoCache = koinViewModel(),
        analytics: AllyEditRepositoryType = koinInject(),
    ) {
        val context = LocalContext.current
        // Registered during composition, as activity result launchers must be, so it already
        // exists when handleButtonAction launches it; the picked Uri, or null on cancel, goes to
        // ForwardingLambda.
        val photoPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
            ForwardingLambda(ScreenCallbacks(context, viewModel, navController, 2), 1).invoke(it)
        }
        // Reading the state value here subscribes this screen, so a new operation recomposes it
        // and restarts the effect below.
        val operation = viewModel.homeScreenActionState.value
        // Keyed on the operation, so setting the same operation twice in a row does not run the
        // effect again.
        LaunchedEffect(operation) {
            // NONE means no pending press, so first composition and a reset do nothing.
            if (operation != HomeButtonOperation.NONE) {
                viewModel.handleButtonAction(navController, photoPickerLauncher, analytics)
            }
        }
        // Remembered per nav controller, so the click lambda keeps its identity across
        // recompositions.
        val openSettings = remember(navController) { NavigateLambda(navController, 23) }
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            TextButton(onClick = { openSettings() }, modifier = Modifier.align(Alignment.End)) { Text("settings") }
            for (button in viewModel.buttons) {
                HomeButton(Modifier.fillMaxWidth(), button, viewModel)
            }
        }
    }

    /**
     * The camera: with the camera permission, "Take photo" captures through CameraX (after a
     * three-second countdown when camera_countdown is on); the picture
     * goes to the chat as DispatchRunnable kind 10 hands it on ([functionCall] says where).
     * Without the permission, it is requested.
     */
    @Composable
    fun showCapture(
        navController: NavHostController,
        functionCall: ImageSourceOption,
        chatState: PermissionState,
        images: BitmapPreparer = koinInject(),
        preferences: UserPreferenceRepository = koinInject(),
        sounds: AuthRepositoryType = koinInject(),
        countdown: CountdownViewModel = viewModel { CountdownViewModel(sounds.sounds) },
    ) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Seeded from the current permission once; later values come only from the launcher's
        // callback.
        val granted = remember { mutableStateOf(AssistantScreens.hasPermission(context, Manifest.permission.CAMERA)) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
        // Runs once on entry, and asks for the permission straight away if it is missing.
        LaunchedEffect(Unit) { if (!granted.value) PermissionRequestAction(launcher, 0).invoke() }
        val camera = remember { LifecycleCameraController(context) }
        // Keyed on the lifecycle owner: a new owner unbinds the old binding in onDispose before
        // binding again, and leaving the screen unbinds the camera.
        DisposableEffect(lifecycleOwner) {
            camera.bindToLifecycle(lifecycleOwner)
            onDispose { camera.unbind() }
        }
        // CaptureHandler's callbacks run on the main executor.
        val capture = { camera.takePicture(ContextCompat.getMainExecutor(context), CaptureHandler(images, functionCall, navController, chatState)) }
        // With camera_countdown on, the picture is taken when the three-second countdown ends.
        val count = countdown.state.value
        // Keyed on the countdown state, so it sees each tick and the finish.
        LaunchedEffect(count) {
            if (count == CountdownFinished) {
                // Cleared before capturing, because the button below is enabled only while the
                // state is null.
                countdown.setState(null)
                capture()
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.spacedBy(16.dp)) {
            Box(Modifier.fillMaxWidth().fillMaxHeight(0.7f).background(Color.DarkGray))
            if (granted.value) {
                Button(
                    onClick = { if (preferences.cameraCountdownFlag?.flag == true) countdown.start() else capture() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = count == null,
                ) { Text(if (count is CountdownTick) "${count.seconds}" else "Take photo") }
            } else {
                Text("The camera needs your permission.")
                // Asks again through the same launcher, whose result updates granted.
                Button(onClick = { PermissionRequestAction(launcher, 0).invoke() }, modifier = Modifier.fillMaxWidth()) { Text("Allow camera") }
            }
        }
    }
}
