package db

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.assistant.PermissionRequestAction
import app.media.BitmapPreparer
import app.media.ImageSourceOption
import app.media.PermissionState
import app.ui.AssistantScreens
import common.CaptureHandler
import org.koin.compose.koinInject
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.home.HomeViewModelType
import app.home.LoginViewModelType
import org.koin.androidx.compose.koinViewModel

object CaptureScreens {
    /**
     * The Home screen: the visible home buttons from home_btn_db, in their index order. Their
     * chat and camera routes wait outside the build, so a press does nothing yet.
     */
    @Composable
    fun showPreview(
        navController: NavHostController,
        viewModel: HomeViewModelType = koinViewModel(),
        buttonsViewModel: LoginViewModelType = koinViewModel(),
    ) {
        val homeButtons by buttonsViewModel.repository.homeButtons.collectAsState(initial = emptyList())
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            for (button in homeButtons.filter { it.visible }.sortedBy { it.index }) {
                Button(
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = button.containerColor, contentColor = button.contentColor),
                ) { Text(button.text) }
            }
        }
    }

    /**
     * The camera: with the camera permission, "Take photo" captures through CameraX; the picture
     * goes to the chat as DispatchRunnable kind 10 hands it on ([functionCall] says where).
     * Without the permission, it is requested.
     */
    @Composable
    fun showCapture(
        navController: NavHostController,
        functionCall: ImageSourceOption,
        chatState: PermissionState,
        images: BitmapPreparer = koinInject(),
    ) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val granted = remember { mutableStateOf(AssistantScreens.hasPermission(context, Manifest.permission.CAMERA)) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
        LaunchedEffect(Unit) { if (!granted.value) PermissionRequestAction(launcher, 0).invoke() }
        val camera = remember { LifecycleCameraController(context) }
        DisposableEffect(lifecycleOwner) {
            camera.bindToLifecycle(lifecycleOwner)
            onDispose { camera.unbind() }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.spacedBy(16.dp)) {
            Box(Modifier.fillMaxWidth().fillMaxHeight(0.7f).background(Color.DarkGray))
            if (granted.value) {
                Button(
                    onClick = { camera.takePicture(ContextCompat.getMainExecutor(context), CaptureHandler(images, functionCall, navController, chatState)) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Take photo") }
            } else {
                Text("The camera needs your permission.")
                Button(onClick = { PermissionRequestAction(launcher, 0).invoke() }, modifier = Modifier.fillMaxWidth()) { Text("Allow camera") }
            }
        }
    }
}
