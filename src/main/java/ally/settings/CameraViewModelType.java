/*
 * Reads both repository flows once, at construction, and keeps the same flow objects for its
 * lifetime. Whatever the repository emits through them reaches collectors unchanged.
 */
package ally.settings;

import androidx.lifecycle.ViewModel;

import app.ally.UserDbRepo;

import com.cysarex.assistant.db.user_db.AllyUiModel;
import com.cysarex.assistant.db.user_db.UserBioModel;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes two repository flows: the allies and the user bio.
 */
public final class CameraViewModelType extends ViewModel {
    public final UserDbRepo repository;
    public final StateFlow<List<AllyUiModel>> alliesFlow;
    public final StateFlow<UserBioModel> userBioFlow;

    public CameraViewModelType(UserDbRepo repository) {
        this.repository = repository;
        this.alliesFlow = repository.getAlliesFlow();
        this.userBioFlow = repository.getUserBioFlow();
    }
}
