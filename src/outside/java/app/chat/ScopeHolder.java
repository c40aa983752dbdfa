package app.chat;

import Aa.K;
import Aa.c0_2;

import kotlin.collections.EmptyList;

/**
 * Starts the flow with an empty list so collectors see a value before anything is emitted.
 */
public final class ScopeHolder {
    public final c0_2 stateFlow = Aa.j_2.b(EmptyList.INSTANCE);
    /**
     * Wraps the mutable flow so consumers get a read-only view of the same state.
     */
    public final K flowWrapper = new K(stateFlow);
}
