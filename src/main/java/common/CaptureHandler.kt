package common

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import app.dispatch.DispatchRunnable

/**
 * The camera screen's capture callback: the image cache ([chatStore]), where the picture goes
 * ([returnTarget]), the navigation and the routes' shared state ([viewModel]).
 */
class CaptureHandler(
    val chatStore: Any,
    val returnTarget: Any,
    val navigator: Any,
    val viewModel: Any,
) : ImageCapture.OnImageCapturedCallback() {
    /**
     * run() is called directly, so the work runs on the executor CameraX calls back on.
     */
    override fun onCaptureSuccess(image: ImageProxy) = DispatchRunnable(10, this, image).run()

    /**
     * Kind 11 receives the capture failure instead of an image.
     */
    override fun onError(exception: ImageCaptureException) = DispatchRunnable(11, this, exception).run()
}
