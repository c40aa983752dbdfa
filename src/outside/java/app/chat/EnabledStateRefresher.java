package app.chat;

import B0.b0_2;

import app.assistant.PhoneAuthViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Same rule as EnabledStateUpdater: while not rendering, the state tracks whether the input text
 * is blank.
 */
public final class EnabledStateRefresher extends SuspendLambda implements Function2 {
    public final b0_2 $inputEnabled$delegate;
    public final Function1 $onEnabledChange;
    public final PhoneAuthViewModel $state;

    public EnabledStateRefresher(PhoneAuthViewModel state, Function1 onEnabledChange, b0_2 delegate, Continuation completion) {
        this.$state = state;
        this.$onEnabledChange = onEnabledChange;
        this.$inputEnabled$delegate = delegate;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Captures are copied into a new instance so each launch runs independently.
        return new EnabledStateRefresher(this.$state, this.$onEnabledChange, this.$inputEnabled$delegate, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnabledStateRefresher)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any callback fires.
        g6.u0_2.R(result);
        // Outside of rendering, the state follows whether the text is blank
        if(this.$state != PhoneAuthViewModel.RENDERING) {
            // Text is read at run time; an empty string or spaces only leads to the disabled
            // state.
            if(!ua.h_2.h1((String) this.$inputEnabled$delegate.getValue())) {
                this.$onEnabledChange.invoke(PhoneAuthViewModel.ENABLED);
            }
            else {
                this.$onEnabledChange.invoke(PhoneAuthViewModel.DISABLED);
            }
        }

        return Unit.INSTANCE;
    }
}
