/*
 * Recomposition callback for two composables, chosen by the constructor that built it. The
 * NavController form sets flags 0 and re-runs LoginScreen.screenContent, and the function form
 * sets flags 1 and re-runs VoiceInputComponent.toggleButton. Each form saves the boolean and
 * changed flags it was created with and replays them.
 */
package app.login;

import components.VoiceInputComponent;
import core.Unit;
import functions.Function0;
import functions.Function2;
import navigation.NavController;
import runtime.ComposeHelper;
import runtime.Composer;
import screens.LoginScreen;

public final class ContentRenderer implements Function2 {
    public final Object target;
    public final boolean state;
    public final int changedFlags;
    public final int flags;

    public ContentRenderer(NavController navController, boolean z, int i) {
        // target holds either a NavController or a Function0, and invoke casts it according to
        // flags, so the two must match.
        this.target = navController;
        this.state = z;
        this.changedFlags = i;
        this.flags = 0;
    }

    public ContentRenderer(boolean z, Function0 function0, int i) {
        this.state = z;
        this.target = function0;
        this.changedFlags = i;
        this.flags = 1;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.flags) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) num).intValue();
                // The lowest bit is set on the saved flags before updateChangedFlags; the
                // composer's integer is unused.
                int changed = ComposeHelper.updateChangedFlags(this.changedFlags | 1);
                LoginScreen.screenContent((NavController) this.target, this.state, composer2, changed);
                break;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) num).intValue();
                int changed2 = ComposeHelper.updateChangedFlags(this.changedFlags | 1);
                VoiceInputComponent.toggleButton(this.state, (Function0) this.target, composer3, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
