package app.dispatch

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.navigation.NavHostController
import app.core.newMessageId
import app.media.BitmapPreparer
import app.media.ImageSourceOption
import app.media.PermissionState
import common.CaptureHandler
import timber.log.Timber
import java.util.Objects

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [argument]. Kinds 10 and 11
 * (the camera screen's capture result and error) are in the build; the rest wait in the twin under
 * src/outside/java.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                // Both the callback and the image must be non-null; requireNonNull throws
                // NullPointerException otherwise.
                val callback: CaptureHandler = Objects.requireNonNull<CaptureHandler>(target as CaptureHandler?)
                val image: ImageProxy = Objects.requireNonNull<ImageProxy>(argument as ImageProxy?)
                val bitmap = image.toBitmap()
                val rotationDegrees = image.imageInfo.rotationDegrees
                // Undo the sensor rotation, then turn the picture upside down.
                val matrix = Matrix()
                // Rotation comes first, then scaling by -1 on both axes, a 180 degree turn; for a
                // 90 degree sensor rotation the net turn is 90 degrees.
                matrix.postRotate(-rotationDegrees.toFloat())
                matrix.postScale(-1.0f, -1.0f)
                val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                val chatStore = callback.chatStore as BitmapPreparer
                val imageId = newMessageId()
                chatStore.put(imageId, rotatedBitmap)
                Timber.d("CameraScreenViewModel.capturedImage: ")
                // The image is closed once the rotated bitmap is cached; the bitmap stays valid.
                image.close()
                val returnTarget = callback.returnTarget as ImageSourceOption
                val navigator = callback.navigator as NavHostController
                if (returnTarget == ImageSourceOption.None) {
                    Timber.d("CameraScreen.onCaptureSuccess: Going to Chat Screen")
                    // The back stack is cleared back to Home.
                    navigator.navigate("ChatFromTakePhoto") { popUpTo("Home") }
                } else {
                    Timber.d("CameraScreen.onCaptureSuccess: going back after capture to chat screen")
                    (callback.viewModel as PermissionState).imageSource.value = returnTarget
                    navigator.popBackStack()
                }
            }

            11 -> {
                val exception = argument as ImageCaptureException?
                Timber.e(exception, "CameraCapture.onError: ")
            }
        }
    }
}
