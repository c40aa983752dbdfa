/*
 * Continuation for the adapter's suspending emit. It saves the resumed result and a state label,
 * then calls emit again with a null value and itself so that emit can continue from the saved
 * label.
 */
package app.webrtc.capture;

import app.rtc.FlowCollectorAdapter;
import continuations.ContinuationImpl;
import coroutines.Continuation2;

public final class SuspendResultContinuation extends ContinuationImpl {
    public final FlowCollectorAdapter owner;
    public Object result;
    public int label;

    public SuspendResultContinuation(FlowCollectorAdapter instance, Continuation2 continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
