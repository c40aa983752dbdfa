/*
 * Coroutine body that receives a Boolean and saves it as the camera countdown flag via the
 * repository. Each invoke builds a new instance through create, so the stored enabled value
 * belongs to that call only, and invokeSuspend then calls updateCameraCountdownFlag once and
 * returns S8.B_2.a.
 */
package app.settings;

import g6.u0_2;

public final class BooleanSettingUpdateAlt extends Y8.i implements g9.n_2 {
    public boolean enabled;
    public final SettingsViewModel viewModel;

    public BooleanSettingUpdateAlt(SettingsViewModel settingsViewModel, W8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final W8.c_2 create(Object obj, W8.c_2 continuation) {
        BooleanSettingUpdateAlt booleanSettingUpdateAlt = new BooleanSettingUpdateAlt(this.viewModel, continuation);
        booleanSettingUpdateAlt.enabled = ((Boolean) obj).booleanValue();
        return booleanSettingUpdateAlt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException for null, and the cast throws ClassCastException
        // for a non-Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        W8.c_2 continuation = (W8.c_2) obj2;
        return ((BooleanSettingUpdateAlt) create(Boolean.valueOf(booleanValue), continuation)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 coroutineSingleton = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        boolean z = this.enabled;
        viewModel.repository.updateCameraCountdownFlag(z);
        return S8.B_2.a;
    }
}
