package app.media

import android.content.Context
import timber.log.Timber

/** Analytics events; the analytics service is not served here, so each event goes to the log. */
class MixpanelTracker(val context: Context) : AllyEditRepositoryType {
    /**
     * Logs at info level only, so nothing is sent elsewhere.
     */
    override fun logEvent(event: String, action: String, property: String) {
        Timber.i("MixpanelTracker.logEvent: $event $action $property")
    }
}
