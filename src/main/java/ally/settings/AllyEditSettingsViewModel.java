/*
 * Holds the state of an ally edit screen and runs its load, save and delete work as coroutines in
 * the view model's scope, so each job is cancelled when the view model is cleared. allyState
 * carries the ally for the UI, and doneFlow carries a completion flag that observers read through
 * doneFlowView. Each action class receives this view model, so it can reach both states and the
 * repository.
 */
package ally.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ally.UserDbRepo;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AllyEditSettingsViewModel extends ViewModel {

    /**
     * Compose snapshot state, so composables that read it recompose when it changes. Structural
     * equality means that setting an equal model triggers no update.
     */
    public final MutableState<AllyUiModel> allyState;

    public final UserDbRepo repository;

    public final MutableStateFlow<Boolean> doneFlow;

    public final StateFlow<Boolean> doneFlowView;

    public AllyEditSettingsViewModel(UserDbRepo repository) {
        super();
        this.repository = repository;
        // allyState starts as null.
        this.allyState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // doneFlow starts as false.
        this.doneFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
       // Wraps doneFlow as a read-only StateFlow for observers.
       this.doneFlowView = FlowKt.asStateFlow(doneFlow);
    }

    /**
     * Returns before LoadAllyAction has run, so any result must be read from shared state rather
     * than from a return value.
     */
    public void loadAlly(String allyId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadAllyAction(this, allyId).invoke(continuation));
    }

    public void saveChanges(AllyUiModel ally) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveAllyAction(ally, this).invoke(continuation));
    }

    /**
     * Like saveChanges, this launches a job and returns at once. Nothing in this class makes a
     * delete wait for an earlier save to finish.
     */
    public void deleteAlly(AllyUiModel ally) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAllyAction(ally, this).invoke(continuation));
    }

}
