/*
 * Same decision as EnabledStateRefresher, with the callback named onStateChange: outside
 * RENDERING, non-blank text reports ENABLED and blank text reports DISABLED. The text is read from
 * the MutableState when the body runs, not when the coroutine is built, so it sees the latest
 * value.
 */
package app.chat;

import androidx.compose.runtime.MutableState;

import app.assistant.PhoneAuthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class EnabledStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<String> $text$delegate;
    public final Function1 $onStateChange;
    public final PhoneAuthViewModel $state;

    public EnabledStateUpdater(PhoneAuthViewModel state, Function1 onStateChange, MutableState<String> delegate, Continuation completion) {
        super(2, completion);
        this.$state = state;
        this.$onStateChange = onStateChange;
        this.$text$delegate = delegate;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new EnabledStateUpdater(this.$state, this.$onStateChange, this.$text$delegate, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke starts from a new instance made by create, so one captured object can be
        // launched repeatedly.
        return ((EnabledStateUpdater)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any callback runs.
        ResultKt.throwOnFailure(result);
        // Outside of rendering, the state follows whether the text is blank
        if(this.$state != PhoneAuthViewModel.RENDERING) {
            // Example: empty or whitespace-only text gives DISABLED, while "x" gives ENABLED.
            if(!StringsKt.isBlank(this.$text$delegate.getValue())) {
                this.$onStateChange.invoke(PhoneAuthViewModel.ENABLED);
            }
            else {
                this.$onStateChange.invoke(PhoneAuthViewModel.DISABLED);
            }
        }

        return Unit.INSTANCE;
    }
}
