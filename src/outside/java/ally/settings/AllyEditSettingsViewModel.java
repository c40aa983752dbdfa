package ally.settings;

import Aa.K;
import Aa.c0_2;

import B0.V_2;
import B0.i0_2;

import androidx.lifecycle.ViewModel;

import app.ally.UserDbRepo;

public final class AllyEditSettingsViewModel extends ViewModel {

    public final i0_2 pendingState;

    public final UserDbRepo repository;

    public final c0_2 pendingFlow;

    public final K pendingFlowView;

    public AllyEditSettingsViewModel(UserDbRepo repository) {
        super();
        this.repository = repository;
        // pendingState starts as null.
        this.pendingState = B0.d_2.K(null, V_2.f);
        // pendingFlow starts as false.
        this.pendingFlow = Aa.j_2.b(Boolean.FALSE);
       // Wraps pendingFlow as a K flow for observers.
       this.pendingFlowView = new K(pendingFlow);
    }

}
