/*
 * View model that keeps a preference repository and a DataStore helper and, on construction,
 * launches one SyncAllPreferences coroutine in its own scope, which ends that coroutine when the
 * view model is cleared.
 */
package app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsViewModel extends ViewModel {
    public final UserPreferenceRepository repository;
    public final DataStoreHelper dataStoreHelper;

    public SettingsViewModel(UserPreferenceRepository repository, DataStoreHelper dataStoreHelper) {
        this.repository = repository;
        // Both fields must be set before the launch below, since the coroutine is handed this view
        // model and may begin running before the constructor returns.
        this.dataStoreHelper = dataStoreHelper;
        // Start the preference coroutine in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncAllPreferences(this));
    }
}
