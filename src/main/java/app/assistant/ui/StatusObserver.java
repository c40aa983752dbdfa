/*
 * Coroutine body that reads the holder's status once each time it runs and then either raises a
 * Boolean state or calls a callback; it never suspends and never resets the state.
 */
package app.assistant.ui;

import androidx.compose.runtime.MutableState;
import app.media.StatusHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Reacts to the status string: "loading" sets the state, "success" runs the callback.
public final class StatusObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusHolder source;
    public final MutableState state;
    public final Function0 onLoaded;

    public StatusObserver(StatusHolder source, MutableState state, Function0 onLoaded, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.state = state;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh copy bound to the new continuation, carrying the same holder,
        // state and callback.
        return new StatusObserver(this.source, this.state, this.onLoaded, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StatusObserver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        String status = this.source.getStatus();
        // A null status or any other string leaves both the state and the callback untouched; for
        // example "error" does nothing here.
        if (status != null && status.equals("loading")) {
            this.state.setValue(Boolean.TRUE);
        } else if (status != null) {
            if (status.equals("success")) {
                this.onLoaded.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
