/*
 * A coroutine body that pops the navigation back stack when a done flag reads true. It reads the
 * flag once per run, so a flag that turns true later is only acted on if the body is run again.
 */
package ally.settings;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AllyVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State doneState;
    public final NavController navigator;

    public AllyVisibilityCoroutine(State doneState, NavController navigator, Continuation continuation) {
        super(2, continuation);
        this.doneState = doneState;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AllyVisibilityCoroutine(this.doneState, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllyVisibilityCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Unboxing needs the state to hold a non-null Boolean. A value of false does nothing.
        boolean done = ((Boolean) this.doneState.getValue()).booleanValue();
        if (done) {
            // Pops only the top entry. If the flag stays true and the body runs again, another
            // entry is popped.
            this.navigator.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
