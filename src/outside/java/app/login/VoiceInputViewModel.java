package app.login;

import androidx.lifecycle.ViewModel;

import app.events.LiveDataFactory;
import app.events.MutableLiveData;
import app.events.UiStateLiveData;
import app.auth.FirebaseAuthWrapper;
import repository.IdleState;

/**
 * Holds the voice input state stream, starting at idle before any input arrives.
 */
public final class VoiceInputViewModel extends ViewModel {

    public final FirebaseAuthWrapper repository;

    public final MutableLiveData data;

    public final UiStateLiveData state;

    public VoiceInputViewModel(FirebaseAuthWrapper firebaseAuthWrapper) {
        this.repository = firebaseAuthWrapper;
        this.data = LiveDataFactory.of(IdleState.INSTANCE);
        // Consumers read through this wrapper, not through data directly.
        this.state = new UiStateLiveData(this.data);
    }
}
