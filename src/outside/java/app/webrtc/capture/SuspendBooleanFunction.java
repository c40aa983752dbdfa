/*
 * Three-argument suspend lambda that ignores its first argument and turns a Boolean into a UiState
 * whose first element is null and whose second is that Boolean. Each apply call builds a fresh
 * instance holding the value and runs its body at once, so no value is shared between calls.
 */
package app.webrtc.capture;

import continuations.SuspendLambda;
import core.UiState;
import core.Unit;
import coroutines.Continuation2;
import functions.TernaryFunction;
import intrinsics.CoroutineSingleton;
import results.ResultsKt;

public final class SuspendBooleanFunction extends SuspendLambda implements TernaryFunction {
    public boolean value;

    public SuspendBooleanFunction(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object apply(Object unit, Object value, Object continuation) {
        boolean boolValue = ((Boolean) value).booleanValue();
        SuspendBooleanFunction suspendBooleanFunction = new SuspendBooleanFunction(3, (Continuation2) continuation);
        suspendBooleanFunction.value = boolValue;
        return suspendBooleanFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultsKt.throwOnFailure(result);
        Boolean valueOf = this.value;
        return new UiState(null, valueOf);
    }
}
