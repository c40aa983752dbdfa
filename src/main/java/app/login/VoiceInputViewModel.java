package app.login;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.auth.AuthResult;
import app.auth.FirebaseAuthWrapper;
import app.auth.SignInIdle;

/**
 * Holds the voice input state stream, starting at idle before any input arrives.
 */
public final class VoiceInputViewModel extends ViewModel {

    public final FirebaseAuthWrapper repository;

    public final MutableStateFlow<AuthResult> data;

    public final StateFlow<AuthResult> state;

    public VoiceInputViewModel(FirebaseAuthWrapper firebaseAuthWrapper) {
        this.repository = firebaseAuthWrapper;
        this.data = StateFlowKt.MutableStateFlow(SignInIdle.INSTANCE);
        // Consumers read through this wrapper, not through data directly.
        this.state = FlowKt.asStateFlow(this.data);
    }
}
