/*
 * Coroutine body that receives a String and records it via the repository as the voice selection.
 * Each call to invoke creates a fresh instance through create holding the string in text, then
 * runs invokeSuspend on it, which calls updateVoiceSelection once and returns S8.B_2.a.
 */
package app.settings;

import g6.u0_2;

public final class TextSettingUpdate extends Y8.i implements g9.n_2 {
    public Object text;
    public final SettingsViewModel viewModel;

    public TextSettingUpdate(SettingsViewModel settingsViewModel, W8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final W8.c_2 create(Object obj, W8.c_2 continuation) {
        TextSettingUpdate textSettingUpdate = new TextSettingUpdate(this.viewModel, continuation);
        textSettingUpdate.text = obj;
        return textSettingUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W8.c_2 continuation = (W8.c_2) obj2;
        // The cast lets null through to updateVoiceSelection but throws ClassCastException for a
        // non-String.
        return ((TextSettingUpdate) create((String) obj, continuation)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 coroutineSingleton = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        String str = (String) this.text;
        viewModel.repository.updateVoiceSelection(str);
        return S8.B_2.a;
    }
}
