/*
 * Runs once as a coroutine body: it stores the requested screen mode on the AskEnvisionViewModel,
 * then records on the view model's active LiveSessionManager whether the camera and
 * coarse-location permissions are held, as reported by AssistantScreens.hasPermission. create
 * copies the three captured values into a fresh instance bound to the given continuation, and
 * invoke runs that copy rather than the receiver.
 */
package app.assistant;

import android.content.Context;

import app.ui.AssistantScreens;
import app.voice.session.LiveSessionManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckPermissionsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final AskEnvisionViewModel controller;

    public final String screenMode;

    public CheckPermissionsAction(AskEnvisionViewModel controller,
                                  String screenMode, Context context, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.screenMode = screenMode;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CheckPermissionsAction(this.controller, this.screenMode, this.context, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The scope argument is only cast, not stored; a value that is not a CoroutineScope fails
        // here with ClassCastException.
        CheckPermissionsAction action = (CheckPermissionsAction) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped and Unit is returned instead.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        controller.setScreenMode(this.screenMode);
        LiveSessionManager sessionManager = controller.getActiveStateHolder();
        sessionManager.setCameraPermissionGranted(AssistantScreens.hasPermission(context, "android.permission.CAMERA"));
        controller.getActiveStateHolder().setLocationPermissionGranted(AssistantScreens.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"));
        return Unit.INSTANCE;
    }
}
