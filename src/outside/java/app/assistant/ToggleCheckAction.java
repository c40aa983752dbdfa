package app.assistant;

import B0.b0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Clears the last image only when the observed flag is true.
 */
public final class ToggleCheckAction extends SuspendLambda implements Function2 {

    public final b0_2 enabled;
    public final AssistantViewModel controller;

    public ToggleCheckAction(
            AssistantViewModel controller, b0_2 enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ToggleCheckAction(this.controller, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Always returns Unit regardless of the body result.
        ToggleCheckAction action = (ToggleCheckAction) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // The flag is read once, when the body runs, not while it is waiting.
        if (((Boolean)this.enabled.getValue()).booleanValue()) {
            this.controller.clearLastImage();
        }
        return Unit.INSTANCE;
    }
}
