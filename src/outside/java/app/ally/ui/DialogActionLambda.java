/*
 * Two-argument lambda that shows a dialog action button for its captured text through
 * ActionButtons. It calls showPrimary when kind is 0 and showSecondary for any other kind, passing
 * the first argument cast to B0.o_2.
 */
package app.ally.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogActionLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final String $text;

    public DialogActionLambda(String str, int i, int i2) {
        this.kind = i2;
        this.$text = str;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Both branches pass B0.d_2.V(1) as the changed argument.
                int $changed = B0.d_2.V(1);
                String str = this.$text;
                app.ally.dialogs.ActionButtons.showPrimary(str, (B0.o_2) obj, $changed);
                return Unit.INSTANCE;
            default:
                int $changed2 = B0.d_2.V(1);
                String str2 = this.$text;
                app.ally.dialogs.ActionButtons.showSecondary(str2, (B0.o_2) obj, $changed2);
                return Unit.INSTANCE;
        }
    }
}
