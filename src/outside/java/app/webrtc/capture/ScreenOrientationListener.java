/*
 * Watches device orientation events and resizes screen capture when the real display size changes.
 * Each event reads the display's real metrics into the manager's shared DisplayMetrics and
 * compares them with the manager's last recorded size. On a change it stores the new size, scales
 * it through the manager and asks the capturer to switch format at the configured max frame rate.
 * Once the manager is disposed, the listener disables itself.
 */
package app.webrtc.capture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import core.UiState;
import logging.LogLevel;
import logging.Logger2;
import logging.LoggerCompanion;
import logtree.TreeLogger;

public final class ScreenOrientationListener extends OrientationEventListener {
    public final ScreenCaptureManager manager;

    public ScreenOrientationListener(Context context, ScreenCaptureManager manager) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        ScreenCaptureManager manager = this.manager;
        if (manager.isDisposed()) {
            // Turns off further orientation events so a disposed manager is not touched again.
            disable();
            return;
        }
        manager.windowManager.getDefaultDisplay().getRealMetrics(manager.displayMetrics);
        DisplayMetrics displayMetrics = manager.displayMetrics;
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Only restart capture when the real screen size actually changed.
        if (width != manager.lastWidth || height != manager.lastHeight) {
            // The size is recorded before the format change, so a change that fails is not retried
            // until the size differs again.
            manager.lastWidth = width;
            manager.lastHeight = height;
            UiState dimensions = manager.scaleDimensions(width, height);
            int intValue = ((Number) dimensions.first).intValue();
            int intValue2 = ((Number) dimensions.second).intValue();
            try {
                manager.capturer.changeCaptureFormat(intValue, intValue2, manager.getOptions().captureParams.maxFps);
            } catch (Exception e) {
                LoggerCompanion loggerCompanion = Logger2.Companion;
                LogLevel logLevel = LogLevel.WARN;
                Logger2.Companion.getClass();
                // The warning is logged only when WARN meets the minimum level and at least one
                // log tree exists; otherwise the exception is dropped.
                if (logLevel.compareTo(Logger2.minLevel) >= 0 && TreeLogger.treeCount() > 0) {
                    Object[] objArr = new Object[0];
                    TreeLogger.root.warn(e, "Exception when changing capture format of the screen share track.", objArr);
                }
            }
        }
    }
}
