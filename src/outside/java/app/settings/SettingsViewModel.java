package app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import xa.E_2;

/**
 * Holds the repository that every update coroutine above writes through.
 */
public final class SettingsViewModel extends ViewModel {
    public final UserPreferenceRepository repository;
    public final DataStoreHelper callbacks;

    public SettingsViewModel(UserPreferenceRepository repository, DataStoreHelper callbacks) {
        this.repository = repository;
        this.callbacks = callbacks;
        // Start the preference coroutine in the view model's scope
        E_2.y(ViewModelKt.getViewModelScope(this), null, new SyncAllPreferences(this, null), 3);
    }
}
