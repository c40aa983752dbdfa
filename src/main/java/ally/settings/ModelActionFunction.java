/*
 * Defers a callback on a stored model: when invoked, it passes the callback either the model's
 * local id or the model itself, chosen by the mode set at construction.
 */
package ally.settings;

import com.cysarex.assistant.db.user_db.AllyUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModelActionFunction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final AllyUiModel model;

    public ModelActionFunction(Function1 callback, AllyUiModel model, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.callback.invoke(this.model.getLocalId());
                return Unit.INSTANCE;
            // Every mode other than 0, negatives included, passes the whole model.
            default:
                this.callback.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
