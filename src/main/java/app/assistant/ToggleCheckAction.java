/*
 * Coroutine body that clears the controller's last image when the clearImage state holds true at
 * the moment the body runs, and otherwise does nothing. create builds a fresh copy with the same
 * controller and state holder, and invoke runs that copy and returns Unit whatever the body
 * returns.
 */
package app.assistant;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleCheckAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState<Boolean> clearImage;
    public final AskEnvisionViewModel controller;

    public ToggleCheckAction(
            AskEnvisionViewModel controller, MutableState<Boolean> clearImage, Continuation continuation) {
        super(2, continuation);
        this.clearImage = clearImage;
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ToggleCheckAction(this.controller, this.clearImage, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ToggleCheckAction action = (ToggleCheckAction) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The state is read here rather than at construction, so a change made between building
        // the action and running it is seen.
        if (this.clearImage.getValue().booleanValue()) {
            this.controller.clearLastImage();
        }
        return Unit.INSTANCE;
    }
}
