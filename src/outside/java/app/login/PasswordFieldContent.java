/*
 * Composable content for password and icon buttons, selected by kind and all driven by one shared
 * mutable state. Kind 0 draws the visibility icon from the state's boolean. Kind 1 wraps that icon
 * in a clickable control whose action is a state setter. Kinds 2 and 3 draw buttons with fixed
 * content whose actions are other state setters. Each kind first skips its group when the composer
 * says nothing changed.
 */
package app.login;

import app.assistant.ui.StateSetter;
import buttons.ButtonLambdas;
import composables.ComposableLambdaHolder;
import core.Unit;
import foundation.BorderStroke;
import functions.Function0;
import functions.Function2;
import graphics.ComposeUtils;
import material.IconComposables;
import material.LocalTheme;
import material.ThemeColors;
import runtime.Composer;
import runtime.MutableState;
import runtime.MutableStateCell;
import runtime.State;
import theme.FontSizes;
import ui.Modifier;
import ui.ModifierCompanion;
import app.voice.session.VoiceIcons;
import widgets.Widgets;

public final class PasswordFieldContent implements Function2 {
    public final MutableState state;
    public final int kind;

    public PasswordFieldContent(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                // When the low two bits of the changed flags are 2 and the composer is skipping,
                // the group is skipped and nothing is redrawn.
                if ((((Number) num).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    State visible = this.state;
                    // The boolean is read twice, once for the drawable and once for the
                    // description, so both follow the same value: true gives the first drawable
                    // and "Show password".
                    IconComposables.icon(ComposeUtils.painterResource(((Boolean) visible.getValue()).booleanValue() ? 2131231070 : 2131231069, composer2), ((Boolean) visible.getValue()).booleanValue() ? "Show password" : "Hide password", null, FontSizes.iconTint, composer2, 3072, 4);
                    break;
                }
            case 1:
                Composer composer3 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    composer3.startReplaceGroup(1797426935);
                    MutableState mutableState2 = this.state;
                    // The setter is rebuilt whenever the composer reports a different state object
                    // or the slot is still empty, so the click action always targets the current
                    // state.
                    boolean changed = composer3.changed(mutableState2);
                    Object remembered = composer3.rememberedValue();
                    if (changed || remembered == MutableStateCell.EMPTY) {
                        remembered = new StateSetter(mutableState2, 13);
                        composer3.updateRememberedValue(remembered);
                    }
                    composer3.end(false);
                    // The content passed is kind 0 of this class over the same state, so the icon
                    // and the click action share one state.
                    androidx.compose.material3.a_2.c((Function0) remembered, null, false, null, null, ComposableLambdaHolder.rememberLambda(-256521972, new PasswordFieldContent(mutableState2, 0), composer3), composer3, 1572864, 62);
                    break;
                }
            case 2:
                Composer composer4 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    Modifier modifier = androidx.compose.foundation.layout.c_2.f(ModifierCompanion.INSTANCE, 48);
                    composer4.startReplaceGroup(-455017812);
                    Object remembered2 = composer4.rememberedValue();
                    // Only an empty slot creates the setter, so it stays bound to the state seen
                    // on the first composition.
                    if (remembered2 == MutableStateCell.EMPTY) {
                        remembered2 = new StateSetter(this.state, 16);
                        composer4.updateRememberedValue(remembered2);
                    }
                    composer4.end(false);
                    androidx.compose.material3.a_2.a((Function0) remembered2, modifier, false, null, null, ButtonLambdas.iconContent, composer4, 1572918, 60);
                    break;
                }
            default:
                Composer composer5 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    Modifier modifier2 = androidx.compose.foundation.layout.c_2.f(ModifierCompanion.INSTANCE, 54);
                    // The border width is 3 and its colour is the outline colour of the current
                    // theme, read through the composer.
                    BorderStroke border = Widgets.outlineBorder(3, ((ThemeColors) composer5.consume(LocalTheme.COLORS)).outline);
                    composer5.startReplaceGroup(322131213);
                    Object remembered3 = composer5.rememberedValue();
                    if (remembered3 == MutableStateCell.EMPTY) {
                        // As in kind 2, the setter is created once and then reused from the slot.
                        remembered3 = new StateSetter(this.state, 17);
                        composer5.updateRememberedValue(remembered3);
                    }
                    composer5.end(false);
                    androidx.compose.material3.a_2.e((Function0) remembered3, modifier2, false, null, null, border, VoiceIcons.content, composer5, 12582966);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
