package ally.settings;

import androidx.lifecycle.ViewModelKt;

import g6.u0_2;

public final class AllyVoicePreviewCoroutine extends Y8.i implements g9.n_2 {
    public final String voiceId;
    public final AllyEditSettingsViewModel viewModel;

    /**
     * The continuation comes before the voice id. create must keep this argument order.
     */
    public AllyVoicePreviewCoroutine(AllyEditSettingsViewModel viewModel, W8.c_2 continuation, String str) {
        super(2, continuation);
        this.voiceId = str;
        this.viewModel = viewModel;
    }

    @Override
    public final W8.c_2 create(Object obj, W8.c_2 continuation) {
        return new AllyVoicePreviewCoroutine(this.viewModel, continuation, this.voiceId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllyVoicePreviewCoroutine) create((xa.C_2) obj, (W8.c_2) obj2)).invokeSuspend(S8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X8.a_2 coroutineSingleton = X8.a_2.COROUTINE_SUSPENDED;
        u0_2.R(obj);
        String str = this.voiceId;
        // A null voiceId skips the load. So does a string that fails ua.h_2.h1.
        if (str != null && !ua.h_2.h1(str)) {
            AllyEditSettingsViewModel viewModel = this.viewModel;
            viewModel.getClass();
            // Launched on viewModelScope, so the load is cancelled when the ViewModel is cleared.
            xa.E_2.y(ViewModelKt.getViewModelScope(viewModel), null, new LoadAllyAction(viewModel, null, str), 3);
        }
        return S8.B_2.a;
    }
}
