/*
 * Two-argument lambda that renders a toggle section through ParcelWriter.writeToggle. It passes
 * the captured visibility flag, items, AllyUiModel, image loader, action and start callbacks and
 * N0.n_2 value, plus the first argument cast to B0.o_2.
 */
package app.ally.ui;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final AllyUiModel $model;
    public final Function1 $onAction;
    public final Function0 $onStart;
    public final N0.n_2 $state;
    public final app.media.CoilImageLoader $imageLoader;
    public final List $items;
    public final boolean $visible;
    public final int $$changed;

    /**
     * The trailing int is kept as $$changed and feeds the changed argument computed in invoke.
     */
    public ToggleContentLambda(boolean z, List list, AllyUiModel allyUiModel, app.media.CoilImageLoader coilImageLoader, Function1 function1, Function0 function0, N0.n_2 state, int i) {
        this.$visible = z;
        this.$items = list;
        this.$model = allyUiModel;
        this.$imageLoader = coilImageLoader;
        this.$onAction = function1;
        this.$onStart = function0;
        this.$state = state;
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Because bit 1 is set first, $$changed 2 yields V(3), while 3 also stays V(3).
        int $changed = B0.d_2.V(this.$$changed | 1);
        Function0 onStart = this.$onStart;
        boolean visible = this.$visible;
        N0.n_2 $state = this.$state;
        app.ally.screens.ParcelWriter.writeToggle(visible, this.$items, this.$model, this.$imageLoader, this.$onAction, onStart, $state, (B0.o_2) obj, $changed);
        return Unit.INSTANCE;
    }
}
