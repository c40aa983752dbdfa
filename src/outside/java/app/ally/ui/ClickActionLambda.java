/*
 * Two-argument lambda that passes its captured text and callback, with the first argument cast to
 * B0.o_2, to NonEmptyChecks.checkPrimary when kind is 0 and to checkSecondary otherwise.
 */
package app.ally.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClickActionLambda implements Function2 {
    public final N0.n_2 $callback;
    // Selects which composable this lambda renders.
    public final int kind;
    public final String $text;

    /**
     * Argument order differs from field order: the text comes first, then the callback, then two
     * ints, of which the last sets kind.
     */
    public ClickActionLambda(String str, N0.n_2 callback, int i, int i2) {
        this.kind = i2;
        this.$text = str;
        this.$callback = callback;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                int i = B0.d_2.V(1);
                String str = this.$text;
                N0.n_2 callback = this.$callback;
                app.ally.components.NonEmptyChecks.checkPrimary(str, callback, (B0.o_2) obj, i);
                return Unit.INSTANCE;
            // Every kind other than 0, such as 1 or -1, takes this branch.
            default:
                int $changed2 = B0.d_2.V(1);
                String str2 = this.$text;
                N0.n_2 callback2 = this.$callback;
                app.ally.components.NonEmptyChecks.checkSecondary(str2, callback2, (B0.o_2) obj, $changed2);
                return Unit.INSTANCE;
        }
    }
}
