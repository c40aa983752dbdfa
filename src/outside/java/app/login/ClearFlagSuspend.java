package app.login;

import continuation.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingleton;
import results.ResultsKt;
import runtime.MutableState;
import suspending.SuspendLambda;

/**
 * Coroutine that only sets the given flag to false; it never suspends.
 */
public final class ClearFlagSuspend extends SuspendLambda implements Function2 {

    public final MutableState flag;

    public ClearFlagSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagSuspend(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs it directly, always returning Unit.
        ClearFlagSuspend clearFlagSuspend = (ClearFlagSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearFlagSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultsKt.throwOnFailure(obj);
        this.flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
