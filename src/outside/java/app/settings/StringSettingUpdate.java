/*
 * Coroutine body that takes a String and saves it through the repository as the default chat mode.
 * invoke casts the argument and passes it to create, which stores it in text on a new instance
 * sharing the view model, and invokeSuspend on that instance makes the one repository call and
 * returns S8.B_2.a.
 */
package app.settings;

import g6.u0_2;

public final class StringSettingUpdate extends Y8.i implements g9.n_2 {
    public Object text;
    public final SettingsViewModel viewModel;

    public StringSettingUpdate(SettingsViewModel viewModel, W8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final W8.c_2 create(Object text, W8.c_2 continuation) {
        StringSettingUpdate stringUpdate = new StringSettingUpdate(viewModel, continuation);
        stringUpdate.text = text;
        return stringUpdate;
    }

    @Override
    public final Object invoke(Object text, Object continuation) {
        // A null argument passes the String cast and reaches updateDefaultChatMode as null; any
        // other non-String throws ClassCastException.
        return ((StringSettingUpdate) create((String) text, (W8.c_2) continuation)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 suspended = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        String currentText = (String) this.text;
        viewModel.repository.updateDefaultChatMode(currentText);
        return S8.B_2.a;
    }
}
