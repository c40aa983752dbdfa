/*
 * Coroutine body that turns the current text into an enabled-state callback. Unless the captured
 * state is RENDERING, it reports ENABLED for non-blank text and DISABLED for blank text through
 * onEnabledChange. invoke builds a new copy via create and runs it once with Unit. The body has no
 * suspension points, so it finishes in that single step.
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

public final class EnabledStateRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<String> $text$delegate;
    public final Function1 $onEnabledChange;
    public final PhoneAuthViewModel $state;

    public EnabledStateRefresher(PhoneAuthViewModel state, Function1 onEnabledChange, MutableState<String> delegate, Continuation completion) {
        super(2, completion);
        this.$state = state;
        this.$onEnabledChange = onEnabledChange;
        this.$text$delegate = delegate;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The obj argument is ignored; the copy carries the same state, callback and text holder
        // with the new completion.
        return new EnabledStateRefresher(this.$state, this.$onEnabledChange, this.$text$delegate, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnabledStateRefresher)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Outside of rendering, the state follows whether the text is blank
        if(this.$state != PhoneAuthViewModel.RENDERING) {
            // isBlank is true for empty or whitespace-only text, so "  " reports DISABLED and " a"
            // reports ENABLED; in RENDERING neither is reported.
            if(!StringsKt.isBlank(this.$text$delegate.getValue())) {
                this.$onEnabledChange.invoke(PhoneAuthViewModel.ENABLED);
            }
            else {
                this.$onEnabledChange.invoke(PhoneAuthViewModel.DISABLED);
            }
        }

        return Unit.INSTANCE;
    }
}
