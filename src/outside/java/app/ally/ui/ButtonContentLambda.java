/*
 * Two-argument lambda that forwards its captured visibility flag, item list, AllyUiModel, N0.q_2
 * value, image loader and action callback to ParcelWriter.writeButton. It passes them along with
 * the first argument cast to B0.o_2.
 */
package app.ally.ui;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final AllyUiModel $model;
    public final Function1 $onAction;
    public final app.media.CoilImageLoader $sink;
    public final N0.q_2 $uiState;
    public final List $items;
    public final boolean $visible;

    public ButtonContentLambda(boolean z, List list, AllyUiModel allyUiModel, N0.q_2 modifier, app.media.CoilImageLoader coilImageLoader, Function1 function1, int i) {
        this.$visible = z;
        this.$items = list;
        this.$model = allyUiModel;
        this.$uiState = modifier;
        this.$sink = coilImageLoader;
        this.$onAction = function1;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The changed argument is always B0.d_2.V(1), whatever was passed at construction.
        int $changed = B0.d_2.V(1);
        app.media.CoilImageLoader imageLoader = this.$sink;
        Function1 onAction = this.$onAction;
        app.ally.screens.ParcelWriter.writeButton(this.$visible, this.$items, this.$model, this.$uiState, imageLoader, onAction, (B0.o_2) obj, $changed);
        return Unit.INSTANCE;
    }
}
