package app.chat;

import androidx.compose.ui.focus.FocusRequester;

import app.ui.AssistantScreens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine whose only job is to request focus for the captured requester once when launched.
 */
public final class StartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester $request;

    public StartCoroutine(FocusRequester request, Continuation completion) {
        super(2, completion);
        this.$request = request;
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
        // Rethrows a failed result so focus is not requested after a failure.
        ResultKt.throwOnFailure(result);
        AssistantScreens.requestFocus(this.$request);
        return Unit.INSTANCE;
    }
}
