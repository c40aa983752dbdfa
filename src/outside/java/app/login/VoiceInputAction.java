/*
 * Click action over one mutable state and a result callback; kind decides what the state holds and
 * the order in which it is changed and reported. The two-argument constructor always makes kind 0.
 */
package app.login;

import core.Unit;
import functions.Function0;
import functions.Function1;
import logging.Logger2;
import repository.IdleState;
import res.StringResources;
import runtime.MutableState;

public final class VoiceInputAction implements Function0 {

    public final MutableState state;

    public final Function1 onResult;
    // 0: clear and report idle, 1: report value, 2: toggle mute, else: report and clear
    public final int kind;

    public VoiceInputAction(MutableState state, Function1 onResult) {
        this.state = state;
        this.onResult = onResult;
        this.kind = 0;
    }

    public VoiceInputAction(Function1 onResult, MutableState state, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The text is cleared before the idle result is reported.
                this.state.setValue("");
                this.onResult.invoke(IdleState.INSTANCE);
                break;
            case 1:
                this.onResult.invoke(this.state.getValue());
                break;
            case 2:
                Logger2.INSTANCE.info("AskEnvisionScreen.VoiceInputUI: onClickUnMuted");
                MutableState mutableState = this.state;
                // The boolean is read through StringResources.getBoolean and stored negated, then
                // the new value is reported, so false becomes true.
                mutableState.setValue(Boolean.valueOf(!StringResources.getBoolean(mutableState)));
                this.onResult.invoke(this.state.getValue());
                break;
            default:
                // The text is read before clearing so the callback gets what was typed, then the
                // field is emptied.
                String str = (String) this.state.getValue();
                this.onResult.invoke(str);
                this.state.setValue("");
                break;
        }
        return Unit.INSTANCE;
    }
}
