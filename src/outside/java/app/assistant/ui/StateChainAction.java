/*
 * Callback that runs a wrapped action and updates a Boolean state, with the constructor's argument
 * order choosing the sequence.
 */
package app.assistant.ui;

import B0.b0_2;
import S8.B_2;

public final class StateChainAction implements g9.a_2 {
    public final int kind;
    public final b0_2 state;
    public final g9.a_2 action;

    public StateChainAction(b0_2 state, g9.a_2 action) {
        this.kind = 0;
        this.state = state;
        this.action = action;
    }

    public StateChainAction(g9.a_2 action, b0_2 state) {
        this.kind = 1;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 clears the state before the action runs; kind 1 sets it only after the action
        // returns, so a throwing action leaves it unset.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return B_2.a;
            default:
                this.action.invoke();
                this.state.setValue(Boolean.TRUE);
                return B_2.a;
        }
    }
}
