package ally.settings;

import Aa.K;

import androidx.lifecycle.ViewModel;

import app.ally.UserDbRepo;

/**
 * Exposes two repository flows: title from alliesFlow, subtitle from userBioFlow.
 */
public final class CameraViewModelType extends ViewModel {
    public final UserDbRepo repository;
    public final K titleFlow;
    public final K subtitleFlow;

    public CameraViewModelType(UserDbRepo repository) {
        this.repository = repository;
        this.titleFlow = repository.alliesFlow;
        this.subtitleFlow = repository.userBioFlow;
    }
}
