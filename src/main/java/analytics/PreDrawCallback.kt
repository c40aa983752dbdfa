package analytics

import androidx.core.splashscreen.SplashScreen
import com.cysarex.assistant.MainActivity

/**
 * The splash screen's keep-on-screen condition. MainActivity.onCreate loads what the first screen
 * needs before setContent, so the splash leaves with the first frame.
 */
class PreDrawCallback(val activity: MainActivity, val kind: Int) : SplashScreen.KeepOnScreenCondition {
    /**
     * Returning false never holds the splash, so it leaves with the first drawn frame.
     */
    override fun shouldKeepOnScreen(): Boolean = false
}
