package com.cysarex.assistant

import android.app.Application
import camera.CameraXConfig
import camera.CameraXConfigProvider
import camera.DecoratedContentRenderer
import cameradefaults.ComposeDecoderBase
import cameraoptions.MutableConfig
import cameraoptions.OptionsBundle

class EnvisionApplication : Application(), CameraXConfigProvider {
    override fun getCameraXConfig(): CameraXConfig {
        // The level option is inserted into the builder before it is frozen into the
        // OptionsBundle, so the returned config includes it.
        val camera2ConfigBuilder = MutableConfig.from(ComposeDecoderBase.defaultConfig())
        val helper = DecoratedContentRenderer(camera2ConfigBuilder, 0)
        camera2ConfigBuilder.insert(CameraXConfig.LEVEL_OPTION, 6)
        val appConfig = CameraXConfig(
            OptionsBundle.from(camera2ConfigBuilder)
        )
        return appConfig
    }
}
