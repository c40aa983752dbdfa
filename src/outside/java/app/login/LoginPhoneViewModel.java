package app.login;

import androidx.lifecycle.ViewModel;

import app.events.LiveDataFactory;
import app.events.MutableLiveData;
import app.events.UiStateLiveData;
import auth.PhoneLoginRequest;
import core.UiState;
import app.auth.FirebaseAuthWrapper;
import runtime.ComposeHelper;
import runtime.SnapshotMutableState;
import runtime.SnapshotPolicies;

/**
 * Holds the phone login state: the login state stream, resend timer state, and the verification id
 * needed to confirm a code.
 */
public final class LoginPhoneViewModel extends ViewModel {

    public final FirebaseAuthWrapper repository;

    public final MutableLiveData mutableState;

    public final UiStateLiveData uiState;

    public final SnapshotMutableState timerState;

    public final SecondsCountdown countdownTimer;

    public PhoneLoginRequest pendingRequest;
    /**
     * Stays null until a code has been sent; confirming a code does nothing while it is null.
     */
    public String verificationId;

    public final VerifyAction verifyAction;

    public LoginPhoneViewModel(FirebaseAuthWrapper repository) {
        this.repository = repository;
        MutableLiveData liveData = LiveDataFactory.of(InitialLoginState.INSTANCE);
        this.mutableState = liveData;
        this.uiState = new UiStateLiveData(liveData);
        // Starts inactive with zero seconds, matching what the timer writes on finish.
        this.timerState = ComposeHelper.mutableStateOf(new UiState(false, 0), SnapshotPolicies.DEFAULT);
        // Passing this picks the 60-second resend timer branch.
        this.countdownTimer = new SecondsCountdown(this);
        this.verifyAction = new VerifyAction(this);
    }
}
