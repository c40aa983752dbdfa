package app.assistant.ui;

import B0.b0_2;
import S8.B_2;
import app.media.StatusHolder;
import app.results.ResultsKt;

// Reacts to the status string: "loading" sets the state, "success" runs the callback.
public final class StatusObserver extends Y8.i implements g9.n_2 {
    public final StatusHolder source;
    public final b0_2 state;
    public final g9.a_2 onLoaded;

    public StatusObserver(StatusHolder liveData, b0_2 state, g9.a_2 onLoaded, W8.c_2 continuation) {
        super(2, continuation);
        this.source = liveData;
        this.state = state;
        this.onLoaded = onLoaded;
    }

    @Override
    public final W8.c_2 create(Object value, W8.c_2 continuation) {
        b0_2 state = this.state;
        g9.a_2 onLoaded = this.onLoaded;
        return new StatusObserver(this.source, state, onLoaded, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance via create, so no state is carried between
        // invocations.
        return ((StatusObserver) create((xa.C_2) scope, (W8.c_2) continuation)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        X8.a_2 suspended = X8.a_2.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown here before the status is read.
        ResultsKt.throwOnFailure(result);
        // The status is read once per run. Any value other than "loading" or "success", including
        // null, changes nothing, and "success" does not reset the state.
        String status = (String) this.source.getStatus();
        if (status != null && status.equals("loading")) {
            this.state.setValue(Boolean.TRUE);
        } else if (status != null) {
            if (status.equals("success")) {
                this.onLoaded.invoke();
            }
        }
        return B_2.a;
    }
}
