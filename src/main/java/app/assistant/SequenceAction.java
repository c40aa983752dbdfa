/*
 * Runs a stored action and then reports false to a stored callback. The index is kept, but every
 * index takes the same steps.
 */
package app.assistant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SequenceAction implements Function0 {
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // The action runs first, so the callback sees false only after the action returns;
                // an exception from the action skips the callback.
                this.action.invoke();
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }

    public final int index;

    public final Function0 action;

    public final Function1 callback;

    public SequenceAction(Function0 action, Function1 callback, final int index) {
        this.index = index;
        this.action = action;
        this.callback = callback;
    }
}
