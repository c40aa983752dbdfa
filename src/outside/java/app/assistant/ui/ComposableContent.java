/*
 * Composable body that renders one of four fixed calls chosen by kind, each receiving the same
 * stored content callback as its first argument and a prebuilt composable lambda from a singleton
 * holder.
 */
package app.assistant.ui;

import B0.o_2;
import S8.B_2;
import app.login.TextFieldComposableCache;
import app.ui.compose.ComposeSingletons;
import y0.G1_2;

public final class ComposableContent implements g9.n_2 {
    public final int kind;
    public final g9.a_2 content;

    public ComposableContent(g9.a_2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        o_2 composer = (o_2) composerArg;
        int flags = ((Number) changedArg).intValue();
        // Skip to the group end when nothing changed and the composer is skipping.
        if ((flags & 3) != 2 || !composer.x()) {
            switch (i) {
                case 0:
                    // Kinds 0, 1 and the default share one call shape and differ only in the
                    // lambda passed; kind 2 uses a different component with fewer arguments.
                    G1_2.b(this.content, null, false, null, null, null, null, null, ComposableSingletons.secondLambda, composer, 805306368, 510);
                    break;
                case 1:
                    G1_2.b(this.content, null, false, null, null, null, null, null, ComposableSingletons.thirdLambda, composer, 805306368, 510);
                    break;
                case 2:
                    androidx.compose.material3.a_2.c(this.content, null, false, null, null, ComposeSingletons.iconContent, composer, 1572864, 62);
                    break;
                // Kind 3 and any other value land here.
                default:
                    G1_2.b(this.content, null, false, null, null, null, null, null, TextFieldComposableCache.firstLambda, composer, 805306368, 510);
                    break;
            }
        } else {
            composer.L();
        }
        return B_2.a;
    }
}
