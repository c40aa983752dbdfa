// Stand-in for CameraX's Camera2 back end (androidx.camera:camera-camera2; not served here).
package androidx.camera.camera2

import androidx.camera.core.CameraXConfig

object Camera2Config {
    @JvmStatic
    fun defaultConfig(): CameraXConfig = CameraXConfig.of(emptyMap())
}
