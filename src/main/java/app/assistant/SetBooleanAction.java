/*
 * Passes a fixed Boolean to a stored callback each time it is invoked, with the value chosen by
 * the index given at construction.
 */
package app.assistant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetBooleanAction
        implements Function0 {

    public final int index;

    public final Function1 callback;

    public SetBooleanAction(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Index 1 is the only one that passes TRUE; 0, 2 and every other value, negatives
            // included, pass FALSE.
            case 1: {
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
