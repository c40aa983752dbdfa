package app.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import com.google.firebase.auth.PhoneAuthProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.auth.FirebaseAuthWrapper;
import core.UiState;

/**
 * Holds the phone login state: the login state stream, resend timer state, and the verification id
 * needed to confirm a code.
 */
public final class LoginPhoneViewModel extends ViewModel {

    public final FirebaseAuthWrapper repository;

    public final MutableStateFlow<PhoneLoginState> mutableState;

    public final StateFlow<PhoneLoginState> uiState;

    public final MutableState<UiState> timerState;

    public final SecondsCountdown countdownTimer;

    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Stays null until a code has been sent; confirming a code does nothing while it is null.
     */
    public String verificationId;

    public final PhoneVerificationCallbacks verificationCallbacks;

    public LoginPhoneViewModel(FirebaseAuthWrapper repository) {
        this.repository = repository;
        this.mutableState = StateFlowKt.MutableStateFlow(InitialLoginState.INSTANCE);
        this.uiState = FlowKt.asStateFlow(this.mutableState);
        // Starts inactive with zero seconds, matching what the timer writes on finish.
        this.timerState = SnapshotStateKt.mutableStateOf(new UiState(false, 0), SnapshotStateKt.structuralEqualityPolicy());
        // Passing this picks the 60-second resend timer branch.
        this.countdownTimer = new SecondsCountdown(this);
        this.verificationCallbacks = new PhoneVerificationCallbacks(this);
    }

    @Override
    protected void onCleared() {
        this.countdownTimer.cancel();
    }

    /** Sets the phone login state; the screen's error dialog puts the state back when it closes. */
    public void updateUiState(PhoneLoginState state) {
        this.mutableState.setValue(state);
    }

    /**
     * The resend button (DispatchAdapter kind 14, an empty body): the screen sends the code again
     * through the send action, which passes the resend token kept from the first request.
     */
    public void onClickResendCode() {
    }

    /** The login phone screen's confirm button. */
    public void onClickConfirmCode(String code) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmCodeSuspend(this, code, null));
    }
}
