/*
 * Coroutine body that receives a Boolean and writes it through the repository as the
 * onboarding-complete flag. invoke unboxes the value and routes it through create, which makes a
 * new instance holding it in enabled, and invokeSuspend then calls updateOnboardingComplete once
 * and returns S8.B_2.a.
 */
package app.settings;

import g6.u0_2;

public final class ContinuousModeUpdate extends Y8.i implements g9.n_2 {
    public boolean enabled;
    public final SettingsViewModel viewModel;

    public ContinuousModeUpdate(SettingsViewModel viewModel, W8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final W8.c_2 create(Object enabled, W8.c_2 continuation) {
        ContinuousModeUpdate boolUpdate = new ContinuousModeUpdate(viewModel, continuation);
        boolUpdate.enabled = ((Boolean) enabled).booleanValue();
        return boolUpdate;
    }

    @Override
    public final Object invoke(Object enabled, Object continuation) {
        boolean boolValue = ((Boolean) enabled).booleanValue();
        return ((ContinuousModeUpdate) create(Boolean.valueOf(boolValue), (W8.c_2) continuation)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 suspended = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        boolean isEnabled = this.enabled;
        // The repository call is given no continuation, so this body never returns
        // COROUTINE_SUSPENDED.
        viewModel.repository.updateOnboardingComplete(isEnabled);
        return S8.B_2.a;
    }
}
