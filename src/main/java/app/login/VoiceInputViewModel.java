/*
 * View model that starts sign-in and sign-up for the email screen and exposes the result stream
 * read-only. signIn launches a coroutine in the view model's scope that runs signInCoroutine with
 * this model and the entered credentials, so the work is cancelled when the model is cleared.
 */
package app.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.auth.AuthResult;
import app.auth.FirebaseAuthWrapper;
import app.auth.SignInIdle;

/**
 * The email login screen's view model: the sign-in state stream, starting at idle.
 */
public final class VoiceInputViewModel extends ViewModel {

    public final FirebaseAuthWrapper repository;

    public final MutableStateFlow<AuthResult> data;

    /**
     * Read-only view of data for the screen to collect; only code holding data can change it.
     */
    public final StateFlow<AuthResult> state;

    public VoiceInputViewModel(FirebaseAuthWrapper firebaseAuthWrapper) {
        this.repository = firebaseAuthWrapper;
        this.data = StateFlowKt.MutableStateFlow(SignInIdle.INSTANCE);
        this.state = FlowKt.asStateFlow(this.data);
    }

    /** The email login screen's continue button: sign-up, or sign-in for an existing address. */
    public void signIn(String email, String password) {
        // Each call launches a separate coroutine, and earlier ones are not cancelled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SignInCoroutineKt.signInCoroutine(this, email, password, (kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation));
    }
}
