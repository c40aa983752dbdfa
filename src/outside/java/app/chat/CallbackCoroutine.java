/*
 * Coroutine body that hands a captured scope and boolean to a two-argument callback. invokeSuspend
 * first passes the result to g6.u0_2.R, then calls action with arg and the boolean boxed as
 * Boolean.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackCoroutine extends SuspendLambda implements Function2 {
    public final Function2 $action;
    public final CoroutineScope arg;
    public final boolean enabled;

    public CallbackCoroutine(Function2 action, CoroutineScope arg, boolean enabled, Continuation completion) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, completion);
        this.$action = action;
        this.arg = arg;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies the captured action, scope and flag into a new instance; obj is not used, so the
        // scope passed to invoke is not what reaches the callback.
        return new CallbackCoroutine(this.$action, this.arg, this.enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CallbackCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g6.u0_2.R(result);
        Boolean enabledValue = Boolean.valueOf(this.enabled);
        this.$action.invoke(this.arg, enabledValue);
        return Unit.INSTANCE;
    }
}
