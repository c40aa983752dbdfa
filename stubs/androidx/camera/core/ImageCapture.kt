// Stand-in for CameraX's still capture (androidx.camera:camera-core; CameraX and a camera device are
// not served here): the callback, image and error types the app's capture code uses. The image
// comes from the device stand-in, androidx.camera.view.LifecycleCameraController.
package androidx.camera.core

import android.graphics.Bitmap

class ImageCapture private constructor() {
    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}
        open fun onError(exception: ImageCaptureException) {}
    }

    companion object {
        const val ERROR_CAPTURE_FAILED = 2
        const val ERROR_CAMERA_CLOSED = 3
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val imageInfo: ImageInfo
    fun toBitmap(): Bitmap
}
