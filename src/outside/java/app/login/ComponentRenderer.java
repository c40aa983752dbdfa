/*
 * Recomposition callback that re-invokes one of two composables with its saved slot. Kind 0 calls
 * LoginScreen.actionButton with the slot as a no-argument function, and any other kind calls
 * Widgets.callbackContent with it as a one-argument function.
 */
package app.login;

import core.ContentSlot;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.ComposeHelper;
import runtime.Composer;
import screens.LoginScreen;
import widgets.Widgets;

public final class ComponentRenderer implements Function2 {
    public final ContentSlot slot;
    public final int changedFlags;
    public final int kind;

    public ComponentRenderer(ContentSlot contentSlot, int i, int i2) {
        this.slot = contentSlot;
        this.changedFlags = i;
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) num).intValue();
                // The incoming integer is ignored; the saved flags, with the lowest bit set, go
                // through updateChangedFlags before the call.
                int changed = ComposeHelper.updateChangedFlags(this.changedFlags | 1);
                LoginScreen.actionButton((Function0) this.slot, composer2, changed);
                break;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) num).intValue();
                int changed2 = ComposeHelper.updateChangedFlags(this.changedFlags | 1);
                Widgets.callbackContent((Function1) this.slot, composer3, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
