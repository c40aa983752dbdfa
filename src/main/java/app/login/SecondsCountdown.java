/*
 * Android countdown timer shared by two screens, with kind choosing the behaviour. The phone login
 * resend timer runs 60 seconds and publishes the seconds left into the view model's timer state.
 * The 3-second countdown plays a tick or finish sound and pushes tick or finished states. Ticks
 * fire once per second, and the view model is cast to the type that matches the kind.
 */
package app.login;

import android.media.SoundPool;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import audio.SoundHelper;
import core.UiState;
import countdown.CountdownFinished;
import countdown.CountdownTick;
import countdown.CountdownViewModel;

public final class SecondsCountdown extends CountDownTimer {
    // 0: resend timer of the phone login screen, 1: short countdown that plays sounds
    public final int kind;
    public final ViewModel viewModel;

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                ((LoginPhoneViewModel) this.viewModel).timerState.setValue(new UiState(false, 0));
                return;
            default: {
                CountdownViewModel countdownViewModel = (CountdownViewModel) this.viewModel;
                SoundHelper sounds = countdownViewModel.sounds;
                SoundPool soundPool = sounds.soundPool;
                // The sound pool may be null, in which case the state still advances without
                // sound.
                if (soundPool != null) {
                    soundPool.play(sounds.finishSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                }
                countdownViewModel.setState(CountdownFinished.INSTANCE);
                return;
            }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                ((LoginPhoneViewModel) this.viewModel).timerState.setValue(new UiState(true, (int) (millisUntilFinished / 1000)));
                return;
            default: {
                CountdownViewModel countdownViewModel = (CountdownViewModel) this.viewModel;
                SoundHelper sounds = countdownViewModel.sounds;
                SoundPool soundPool = sounds.soundPool;
                if (soundPool != null) {
                    soundPool.play(sounds.tickSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // Adding one makes the shown number count 3, 2, 1: 2999 ms left gives 2 + 1 = 3,
                // and 999 ms gives 0 + 1 = 1.
                countdownViewModel.setState(new CountdownTick(1 + ((int) (millisUntilFinished / 1000))));
                return;
            }
        }
    }

    public SecondsCountdown(LoginPhoneViewModel loginPhoneViewModel) {
        super(60000L, 1000L);
        this.kind = 0;
        this.viewModel = loginPhoneViewModel;
    }

    public SecondsCountdown(CountdownViewModel countdownViewModel) {
        super(3000L, 1000L);
        this.kind = 1;
        this.viewModel = countdownViewModel;
    }
}
