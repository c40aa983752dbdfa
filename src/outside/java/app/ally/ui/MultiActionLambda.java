/*
 * Two-argument lambda that renders a multi-action view through ParcelWriter from the captured
 * items, AllyUiModel, N0.q_2 value, image loader and action callback. kind 0 calls
 * writeMultiAction. kind 1 and every other value call writeMultiActionSecondary with the same
 * arguments. The first invoke argument is cast to B0.o_2, and a changed value built from $$changed
 * is passed as the final argument.
 */
package app.ally.ui;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiActionLambda implements Function2 {
    public final AllyUiModel $model;
    public final Function1 $onAction;
    public final app.media.CoilImageLoader $sink;
    public final N0.q_2 $uiState;
    public final List $items;
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Holds the changed flags captured at construction. Each call ORs in 1 before passing the
     * result to B0.d_2.V, so 4 becomes V(5), and an odd value such as 5 stays V(5).
     */
    public final int $$changed;

    /**
     * The int i is stored as $$changed and i2 as kind. Both are plain ints, so swapping them at a
     * call site compiles but changes the branch taken.
     */
    public MultiActionLambda(List list, AllyUiModel allyUiModel, N0.q_2 modifier, app.media.CoilImageLoader coilImageLoader, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$items = list;
        this.$model = allyUiModel;
        this.$uiState = modifier;
        this.$sink = coilImageLoader;
        this.$onAction = function1;
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                int $changed = B0.d_2.V(this.$$changed | 1);
                List items = this.$items;
                AllyUiModel $model = this.$model;
                N0.q_2 $uiState = this.$uiState;
                app.media.CoilImageLoader $sink = this.$sink;
                Function1 onAction = this.$onAction;
                app.ally.screens.ParcelWriter.writeMultiAction(items, $model, $uiState, $sink, onAction, (B0.o_2) obj, $changed);
                return Unit.INSTANCE;
            case 1:
                int $changed2 = B0.d_2.V(this.$$changed | 1);
                List items2 = this.$items;
                AllyUiModel $model2 = this.$model;
                N0.q_2 $uiState2 = this.$uiState;
                app.media.CoilImageLoader $sink2 = this.$sink;
                Function1 onAction2 = this.$onAction;
                app.ally.screens.ParcelWriter.writeMultiActionSecondary(items2, $model2, $uiState2, $sink2, onAction2, (B0.o_2) obj, $changed2);
                return Unit.INSTANCE;
            // The default covers kinds 2 and above as well as negatives.
            default:
                int $changed3 = B0.d_2.V(this.$$changed | 1);
                List items3 = this.$items;
                AllyUiModel $model3 = this.$model;
                N0.q_2 $uiState3 = this.$uiState;
                app.media.CoilImageLoader $sink3 = this.$sink;
                Function1 onAction3 = this.$onAction;
                app.ally.screens.ParcelWriter.writeMultiActionSecondary(items3, $model3, $uiState3, $sink3, onAction3, (B0.o_2) obj, $changed3);
                return Unit.INSTANCE;
        }
    }
}
