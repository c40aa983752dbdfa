/*
 * Forwards the platform's media projection stop event to an optional listener field; while no
 * listener is set, stop events are ignored.
 */
package app.webrtc.capture;

import android.media.projection.MediaProjection;
import app.rtc.StopListener;

public final class MediaProjectionStopCallback extends MediaProjection.Callback {
    public StopListener onStopCallback;

    @Override
    public final void onStop() {
        StopListener callback = this.onStopCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
