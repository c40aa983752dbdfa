/*
 * Coroutine body that takes a Boolean and stores it through the repository as the continuous mode
 * setting. invoke unboxes the argument, create copies it into enabled on a fresh instance bound to
 * the same view model, and invokeSuspend on that copy makes one repository call and returns
 * S8.B_2.a.
 */
package app.settings;

import g6.u0_2;

public final class BooleanSettingUpdate extends Y8.i implements g9.n_2 {
    public boolean enabled;
    public final SettingsViewModel viewModel;

    public BooleanSettingUpdate(SettingsViewModel viewModel, W8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final W8.c_2 create(Object enabled, W8.c_2 continuation) {
        BooleanSettingUpdate boolUpdate = new BooleanSettingUpdate(viewModel, continuation);
        // A non-Boolean argument throws ClassCastException here, and null throws
        // NullPointerException on unboxing.
        boolUpdate.enabled = ((Boolean) enabled).booleanValue();
        return boolUpdate;
    }

    @Override
    public final Object invoke(Object enabled, Object continuation) {
        boolean boolValue = ((Boolean) enabled).booleanValue();
        return ((BooleanSettingUpdate) create(Boolean.valueOf(boolValue), (W8.c_2) continuation)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 suspended = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        boolean isEnabled = this.enabled;
        viewModel.repository.updateContinuousMode(isEnabled);
        return S8.B_2.a;
    }
}
