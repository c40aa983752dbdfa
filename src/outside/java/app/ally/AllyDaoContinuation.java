/*
 * Stores the locals and step of a suspended AllyMapper.insertOrUpdate call.
 */
package app.ally;

import callback.Resumable;
import coroutine.SuspendStep;

public final class AllyDaoContinuation extends SuspendStep {
    public TaskDispatcher dao;
    public AllyEntity ally;
    public Object result;
    public int label;

    public AllyDaoContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the step number, then re-enters insertOrUpdate with only
        // this object as state.
        this.label |= Integer.MIN_VALUE;
        return AllyMapper.insertOrUpdate(null, null, this);
    }
}
