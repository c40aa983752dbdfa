/*
 * Callback that, when invoked with a composer, passes the values captured at construction on to
 * AssistantScreens.Toolbar: the label, the enabled flag, the N0.q_2 modifier, the four handlers
 * and two J0.b_2 values. Every invocation sends the same converted flag value, because that value
 * is computed from a fixed integer rather than from any stored or call-time input.
 */
package app.assistant;

import app.ui.AssistantScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    /**
     * The parameter names map to fields as follows: arg to label, state to enabled, action to
     * onClick, stateChangeCallback to onChange, longClickCallback to onLongClick and
     * valueChangeCallback to onValueChange.
     */
    public ToolbarContent(String arg, boolean state,
                          N0.q_2 modifier,
                          Function0 action,
                          Function1 stateChangeCallback,
                          Function0 longClickCallback,
                          Function1 valueChangeCallback,
                          J0.b_2 composableLambda,
                          J0.b_2 composableLambda2, int registers) {
        this.label = arg;
        this.enabled = state;
        this.modifier = modifier;
        this.onClick = action;
        this.onChange = stateChangeCallback;
        this.onLongClick = longClickCallback;
        this.onValueChange = valueChangeCallback;
        this.content = composableLambda;
        this.trailingContent = composableLambda2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int updatedFlags;
        B0.o_2 composer = (B0.o_2) composerObject;
        ((Number) changedObject).intValue();
        updatedFlags = B0.d_2.V(114819073);
        AssistantScreens.Toolbar(
                this.label,
                this.enabled,
                this.modifier,
                this.onClick,
                this.onChange,
                this.onLongClick,
                this.onValueChange,
                this.content,
                this.trailingContent,
                composer,
                updatedFlags);
        return Unit.INSTANCE;
    }

    public final String label;
    public final J0.b_2 content;
    public final boolean enabled;
    public final N0.q_2 modifier;
    public final Function1 onChange;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onValueChange;
    public final J0.b_2 trailingContent;
}
