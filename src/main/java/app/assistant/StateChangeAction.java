/*
 * Coroutine body that reacts to the current image-source choice held in a PermissionState. It
 * reads that choice's ordinal once. For ordinal 1 or 2 it clears the controller's last image, sets
 * the loading flag false and the content flag true, and resets the choice to
 * ImageSourceOption.None. Ordinal 2 also re-asks the text input's last question with a true flag
 * before the reset. create and invoke follow the same copy-then-run pattern, and invoke discards
 * invokeSuspend's result.
 */
package app.assistant;

import app.media.ImageSourceOption;
import app.media.PermissionState;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateChangeAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState<Boolean> showContent;
    public final PermissionState viewModel;
    public final AskEnvisionViewModel controller;
    public final MutableState<Boolean> showLoading;

    public StateChangeAction(
            PermissionState viewModel,
            AskEnvisionViewModel controller,
            MutableState<Boolean> showLoading,
            MutableState<Boolean> showContent,
            Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.controller = controller;
        this.showLoading = showLoading;
        this.showContent = showContent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StateChangeAction(this.viewModel, this.controller, this.showLoading, this.showContent, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StateChangeAction action = (StateChangeAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        PermissionState state = this.viewModel;
        // The ordinal is captured before any branch runs, so setting the value to None later does
        // not change which branch this call takes.
        int ordinal = state.getImageSource().getValue().ordinal();
        switch (ordinal) {
            case 2:
                controller.clearLastImage();
                showLoading.setValue(false);
                showContent.setValue(true);
                // This re-query runs while the image source still holds its old value, because the
                // reset to None comes after it.
                controller.getTextInputState().askEnvision(controller.getTextInputState().getLastQuestion(), true);
                state.getImageSource().setValue(ImageSourceOption.None);
                break;
            case 1:
                controller.clearLastImage();
                showLoading.setValue(false);
                showContent.setValue(true);
                state.getImageSource().setValue(ImageSourceOption.None);
                break;
            case 0:
                break;
            // An ordinal above 2 throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }
}
