/*
 * Continuation for AssistantViewModel.updateParticipantAttr. On resumption it stores the delivered
 * result and re-enters that method with the same view model, null and itself.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomContinuation extends ContinuationImpl {

    public Object result;

    /**
     * State counter. Resuming with label 1 leaves it at 1 | Integer.MIN_VALUE = -2147483647.
     */
    public int label;

    public final AssistantViewModel viewModel;

    public RoomContinuation(AssistantViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return AssistantViewModel.updateParticipantAttr(this.viewModel, null, this);
    }
}
