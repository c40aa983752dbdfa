/*
 * Two-argument lambda that draws a screen with ParcelWriter.writeScreen. It uses the captured
 * N0.q_2 value, title, subtitle, start and end millisecond values, enabled flag, AllyUiModel,
 * image loader and action callback. The first argument is cast to B0.o_2, and the captured
 * $$changed value shapes the changed argument.
 */
package app.ally.ui;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final long $endMillis;
    public final AllyUiModel $model;
    public final Function1 $onAction;
    public final app.media.CoilImageLoader $sink;
    /**
     * Both time values are passed through unchanged as longs, with startMillis placed before
     * endMillis in the call.
     */
    public final long $startMillis;
    public final String $subtitle;
    public final String $title;
    public final N0.q_2 $uiState;

    public ScreenContentLambda(N0.q_2 modifier, String str, String str2, long j, long j2, boolean z, AllyUiModel allyUiModel, app.media.CoilImageLoader coilImageLoader, Function1 function1, int i) {
        this.$uiState = modifier;
        this.$title = str;
        this.$subtitle = str2;
        this.$startMillis = j;
        this.$endMillis = j2;
        this.$enabled = z;
        this.$model = allyUiModel;
        this.$sink = coilImageLoader;
        this.$onAction = function1;
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // ORs bit 1 into the captured changed flags before calling B0.d_2.V, so $$changed 0 passes
        // V(1) and 6 passes V(7).
        int $changed = B0.d_2.V(this.$$changed | 1);
        String str = this.$title;
        String str2 = this.$subtitle;
        app.media.CoilImageLoader imageLoader = this.$sink;
        Function1 onAction = this.$onAction;
        app.ally.screens.ParcelWriter.writeScreen(this.$uiState, str, str2, this.$startMillis, this.$endMillis, this.$enabled, this.$model, imageLoader, onAction, (B0.o_2) obj, $changed);
        return Unit.INSTANCE;
    }
}
