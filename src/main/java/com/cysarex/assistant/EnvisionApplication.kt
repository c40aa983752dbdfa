package com.cysarex.assistant

import android.app.Application
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

class EnvisionApplication : Application(), CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig {
        // The level option is set on the builder before it is frozen into the config, so the
        // returned config includes it.
        val camera2ConfigBuilder = CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
        camera2ConfigBuilder.setMinimumLoggingLevel(Log.ERROR)
        return camera2ConfigBuilder.build()
    }
}
