// Stand-in for CameraX's configuration (androidx.camera:camera-core; CameraX is not served here):
// the members the app calls, holding the options it sets.
package androidx.camera.core

class CameraXConfig private constructor(val options: Map<String, Any>) {
    val minimumLoggingLevel: Int get() = options[LEVEL] as Int? ?: 3

    interface Provider {
        fun getCameraXConfig(): CameraXConfig
    }

    class Builder private constructor(private val options: MutableMap<String, Any>) {
        fun setMinimumLoggingLevel(level: Int): Builder = apply { options[LEVEL] = level }

        fun build() = CameraXConfig(options.toMap())

        companion object {
            @JvmStatic
            fun fromConfig(config: CameraXConfig) = Builder(config.options.toMutableMap())
        }
    }

    companion object {
        private const val LEVEL = "camerax.core.appConfig.minimumLoggingLevel"

        internal fun of(options: Map<String, Any>) = CameraXConfig(options)
    }
}
