package ally.settings;

import androidx.lifecycle.ViewModel;

import app.ally.UserDbRepo;

import com.cysarex.assistant.db.user_db.AllyUiModel;
import com.cysarex.assistant.db.user_db.UserBioModel;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes two repository flows: title from alliesFlow, subtitle from userBioFlow.
 */
public final class CameraViewModelType extends ViewModel {
    public final UserDbRepo repository;
    public final StateFlow<List<AllyUiModel>> titleFlow;
    public final StateFlow<UserBioModel> subtitleFlow;

    public CameraViewModelType(UserDbRepo repository) {
        this.repository = repository;
        this.titleFlow = repository.getAlliesFlow();
        this.subtitleFlow = repository.getUserBioFlow();
    }
}
