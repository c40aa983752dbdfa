/*
 * Adapts a no-argument function into a callback whose invoke result is always Unit: the wrapped
 * function is called and whatever it returns is dropped. The kind value only picks a branch of the
 * switch. Every branch, including default, performs the identical call and return, so two
 * instances wrapping the same function behave the same whatever their kinds.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThunkLambda implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 24 land in the default branch, which acts like the
     * numbered ones.
     */
    public final int kind;
    /**
     * Called once per invoke; the constructor accepts a null value, which only fails when invoke
     * runs.
     */
    public final Function0 inner;

    public ThunkLambda(Function0 inner, int kind) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public final Object invoke() {
        // every kind forwards to the wrapped action
        switch (kind) {
            case 0:
                // The inner result is discarded so callers always receive Unit.INSTANCE; an
                // exception thrown by the inner function propagates unchanged.
                inner.invoke();
                return Unit.INSTANCE;
            case 1:
                inner.invoke();
                return Unit.INSTANCE;
            case 2:
                inner.invoke();
                return Unit.INSTANCE;
            case 3:
                inner.invoke();
                return Unit.INSTANCE;
            case 4:
                inner.invoke();
                return Unit.INSTANCE;
            case 5:
                inner.invoke();
                return Unit.INSTANCE;
            case 6:
                inner.invoke();
                return Unit.INSTANCE;
            case 7:
                inner.invoke();
                return Unit.INSTANCE;
            case 8:
                inner.invoke();
                return Unit.INSTANCE;
            case 9:
                inner.invoke();
                return Unit.INSTANCE;
            case 10:
                inner.invoke();
                return Unit.INSTANCE;
            case 11:
                inner.invoke();
                return Unit.INSTANCE;
            case 12:
                inner.invoke();
                return Unit.INSTANCE;
            case 13:
                inner.invoke();
                return Unit.INSTANCE;
            case 14:
                inner.invoke();
                return Unit.INSTANCE;
            case 15:
                inner.invoke();
                return Unit.INSTANCE;
            case 16:
                inner.invoke();
                return Unit.INSTANCE;
            case 17:
                inner.invoke();
                return Unit.INSTANCE;
            case 18:
                inner.invoke();
                return Unit.INSTANCE;
            case 19:
                inner.invoke();
                return Unit.INSTANCE;
            case 20:
                inner.invoke();
                return Unit.INSTANCE;
            case 21:
                inner.invoke();
                return Unit.INSTANCE;
            case 22:
                inner.invoke();
                return Unit.INSTANCE;
            case 23:
                inner.invoke();
                return Unit.INSTANCE;
            case 24:
                inner.invoke();
                return Unit.INSTANCE;
            default:
                // Same call as the numbered kinds: kind 99 or -1 still runs inner exactly once.
                inner.invoke();
                return Unit.INSTANCE;
        }
    }
}
