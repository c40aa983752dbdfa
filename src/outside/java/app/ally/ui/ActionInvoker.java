/*
 * Two-argument lambda that renders one of four composables with the stored callback, chosen by
 * action: 0 gives ParcelReader.readContent, 1 gives readFooter, 2 gives
 * NonEmptyChecks.checkNonEmpty, and any other value gives checkNonBlank. The first argument is
 * cast to B0.o_2 and passed through.
 */
package app.ally.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    // Selects which composable this lambda renders.
    public final int action;
    public final N0.n_2 callback;

    /**
     * Only the last int becomes action.
     */
    public ActionInvoker(N0.n_2 callback, int i, int i2) {
        this.action = i2;
        this.callback = callback;
    }

    public final Object invoke(Object obj, Object obj2) {
        B0.o_2 $composer = (B0.o_2) obj;
        switch (action) {
            case 0:
                // Every branch passes B0.d_2.V(1) as the changed argument, so no captured value
                // feeds it.
                int $changed = B0.d_2.V(1);
                app.ally.widgets.ParcelReader.readContent(this.callback, $composer, $changed);
                return Unit.INSTANCE;
            case 1:
                int $changed2 = B0.d_2.V(1);
                app.ally.widgets.ParcelReader.readFooter(this.callback, $composer, $changed2);
                return Unit.INSTANCE;
            case 2:
                int $changed3 = B0.d_2.V(1);
                app.ally.components.NonEmptyChecks.checkNonEmpty(this.callback, $composer, $changed3);
                return Unit.INSTANCE;
            // Any action outside 0 to 2, including negatives, reaches checkNonBlank.
            default:
                int $changed4 = B0.d_2.V(1);
                app.ally.components.NonEmptyChecks.checkNonBlank(this.callback, $composer, $changed4);
                return Unit.INSTANCE;
        }
    }
}
