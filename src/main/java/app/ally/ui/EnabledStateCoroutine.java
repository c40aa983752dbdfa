/*
 * Coroutine body that sets the output state to PhoneAuthViewModel.ENABLED when the input state
 * holds non-blank text and to DISABLED otherwise. invoke builds a fresh copy through create, bound
 * to the given continuation, and runs invokeSuspend at once. The body never suspends, so one
 * launch writes the output state once and returns Unit.
 */
package app.ally.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnabledStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $input;
    public final androidx.compose.runtime.MutableState $output;

    public EnabledStateCoroutine(androidx.compose.runtime.MutableState input, androidx.compose.runtime.MutableState output, Continuation continuation) {
        super(2, continuation);
        this.$input = input;
        this.$output = output;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new EnabledStateCoroutine(this.$input, this.$output, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((EnabledStateCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result, before either state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isBlank = kotlin.text.StringsKt.isBlank((String) this.$input.getValue());
        // Blank means empty or whitespace only: "  " gives DISABLED, while "abc" or " a " gives
        // ENABLED.
        app.assistant.PhoneAuthViewModel state = !isBlank ? app.assistant.PhoneAuthViewModel.ENABLED : app.assistant.PhoneAuthViewModel.DISABLED;
        this.$output.setValue(state);
        return Unit.INSTANCE;
    }
}
