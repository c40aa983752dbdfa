package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine whose only job is to call b() on the captured request once when launched.
 */
public final class StartCoroutine extends SuspendLambda implements Function2 {
    public final S0.o_2 $request;

    public StartCoroutine(S0.o_2 request, Continuation completion) {
        this.$request = request;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Builds a new instance per launch with the same request.
        return new StartCoroutine(this.$request, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartCoroutine)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result so b() is not called after a failure.
        g6.u0_2.R(result);
        this.$request.b();
        return Unit.INSTANCE;
    }
}
