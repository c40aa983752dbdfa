/*
 * Continuation for the manager's suspending startCapture. It keeps the resumed result and a state
 * label, and on resumption calls startCapture again with itself so that execution continues from
 * the saved label.
 */
package app.webrtc.capture;

import continuations.ContinuationImpl;

public final class ScreenShareContinuation extends ContinuationImpl {
    public final ScreenCaptureManager owner;
    public Object result;
    public int label;
    public ScreenCaptureManager manager;

    public ScreenShareContinuation(ScreenCaptureManager instance, ContinuationImpl continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.startCapture(this);
    }
}
