package ally.settings;

import B0.b0_2;

import Q3.H_2;

import g6.u0_2;

public final class AllyVisibilityCoroutine extends Y8.i implements g9.n_2 {
    public final b0_2 visibleState;
    public final H_2 navigator;

    public AllyVisibilityCoroutine(b0_2 mutableState, H_2 navController, W8.c_2 continuation) {
        super(2, continuation);
        this.visibleState = mutableState;
        this.navigator = navController;
    }

    @Override
    public final W8.c_2 create(Object obj, W8.c_2 continuation) {
        // Rebuilds with the same captured state and navigator for each new continuation.
        return new AllyVisibilityCoroutine(this.visibleState, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllyVisibilityCoroutine) create((xa.C_2) obj, (W8.c_2) obj2)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 coroutineSingleton = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        // The state is read once, when the coroutine runs. Later changes do not trigger
        // navigation.
        boolean visible = ((Boolean) this.visibleState.getValue()).booleanValue();
        H_2 navController = this.navigator;
        if (visible) {
            // Nothing happens when the state is false.
            navController.m();
        }
        return S8.B_2.a;
    }
}
