package app.login;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import core.UiState;

/**
 * One timer class serves two view models; kind picks the branch, and the constructor used fixes
 * kind and the view-model type that the casts in onFinish and onTick rely on. Kind 0 is in the
 * build; kind 1 waits in the twin under src/outside/java.
 */
public final class SecondsCountdown extends CountDownTimer {
    // 0: resend timer of the phone login screen, 1: short countdown that plays sounds
    public final int kind;
    public final ViewModel viewModel;

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.kind) {
            // Finishing clears the resend timer to inactive with zero seconds left.
            case 0:
                ((LoginPhoneViewModel) this.viewModel).timerState.setValue(new UiState(false, 0));
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        switch (this.kind) {
            case 0:
                ((LoginPhoneViewModel) this.viewModel).timerState.setValue(new UiState(true, (int) (j / 1000)));
                return;
        }
    }

    /**
     * Sixty seconds with one-second ticks before a code can be resent.
     */
    public SecondsCountdown(LoginPhoneViewModel loginPhoneViewModel) {
        super(60000L, 1000L);
        this.kind = 0;
        this.viewModel = loginPhoneViewModel;
    }
}
