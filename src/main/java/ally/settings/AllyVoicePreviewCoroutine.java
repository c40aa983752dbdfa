/*
 * A coroutine body that asks the edit view model to load an ally when an id is present. loadAlly
 * launches its own job, so this body returns at once and does not wait for the load.
 */
package ally.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class AllyVoicePreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String allyId;
    public final AllyEditSettingsViewModel viewModel;

    /**
     * The continuation comes before the ally id. create must keep this argument order.
     */
    public AllyVoicePreviewCoroutine(AllyEditSettingsViewModel viewModel, Continuation continuation, String allyId) {
        super(2, continuation);
        this.allyId = allyId;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a copy holding the same view model and id, so repeated runs repeat the
        // same load request.
        return new AllyVoicePreviewCoroutine(this.viewModel, continuation, this.allyId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllyVoicePreviewCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A null or blank id (a new ally) skips the load.
        if (this.allyId != null && !StringsKt.isBlank(this.allyId)) {
            // Runs on every invocation, so invoking twice with the same id starts two loads. An id
            // of only spaces counts as blank and is skipped.
            this.viewModel.loadAlly(this.allyId);
        }
        return Unit.INSTANCE;
    }
}
