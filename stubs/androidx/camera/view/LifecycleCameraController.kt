// Stand-in for CameraX's camera controller (androidx.camera:camera-view) and the camera device behind
// it (neither is served here). Bound to a lifecycle and with the camera permission granted, a
// capture delivers a generated picture: a colour gradient, as a back camera mounted at 90 degrees
// delivers it (rotation 90). Unbound, or without the permission, the capture fails as CameraX does.
package androidx.camera.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class LifecycleCameraController(private val context: Context) {
    private var lifecycleOwner: LifecycleOwner? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun unbind() {
        lifecycleOwner = null
    }

    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        val open = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        val permitted = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (!open || !permitted) {
            val reason = if (permitted) "Not bound to a started lifecycle" else "Camera permission not granted"
            executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, reason, null)) }
            return
        }
        val picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            shader = LinearGradient(0f, 0f, WIDTH.toFloat(), HEIGHT.toFloat(), 0xFF3A6EA5.toInt(), 0xFFF2C14E.toInt(), Shader.TileMode.CLAMP)
        }
        Canvas(picture).drawRect(0f, 0f, WIDTH.toFloat(), HEIGHT.toFloat(), paint)
        executor.execute { callback.onCaptureSuccess(CapturedPicture(picture)) }
    }

    private class CapturedPicture(private val picture: Bitmap) : ImageProxy {
        override val width get() = picture.width
        override val height get() = picture.height
        override val imageInfo = object : ImageInfo {
            override val rotationDegrees = 90
        }

        override fun toBitmap() = picture

        /**
         * Closing frees nothing here, unlike CameraX, where a closed image's data can no longer be
         * read.
         */
        override fun close() {}
    }

    private companion object {
        const val WIDTH = 640
        const val HEIGHT = 480
    }
}
