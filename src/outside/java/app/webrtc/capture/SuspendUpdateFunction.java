/*
 * Two-argument suspend lambda that runs TrackStateHolder.update on its owner. Invoke builds a
 * fresh copy bound to the same owner and the given continuation, then runs that copy's body at
 * once. The first argument is cast to Unit but otherwise unused.
 */
package app.webrtc.capture;

import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation2;
import functions.Function2;
import intrinsics.CoroutineSingleton;
import results.ResultsKt;

public final class SuspendUpdateFunction extends SuspendLambda implements Function2 {
    public final TrackStateHolder owner;

    public SuspendUpdateFunction(TrackStateHolder holder, Continuation2 continuation) {
        super(2, continuation);
        this.owner = holder;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SuspendUpdateFunction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        SuspendUpdateFunction suspendUpdateFunction = (SuspendUpdateFunction) create((Unit) arg1, (Continuation2) arg2);
        Unit unit = Unit.INSTANCE;
        // Whatever the body returns is discarded, and invoke always returns Unit.
        suspendUpdateFunction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultsKt.throwOnFailure(result);
        TrackStateHolder.update(this.owner);
        return Unit.INSTANCE;
    }
}
