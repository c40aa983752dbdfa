package app.login;

import androidx.lifecycle.ViewModelKt;

import auth.PhoneCredential;
import continuation.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import coroutines.CoroutineScopeHolder;
import functions.Function2;
import intrinsics.CoroutineSingleton;
import logging.Logger2;
import results.ResultsKt;
import suspending.SuspendLambda;

/**
 * Coroutine body for confirming an SMS code: builds a phone credential from the stored
 * verification id and launches verification in the view model's scope.
 */
public final class ConfirmCodeSuspend extends SuspendLambda implements Function2 {
    public final LoginPhoneViewModel viewModel;
    public final String code;

    public ConfirmCodeSuspend(LoginPhoneViewModel loginPhoneViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginPhoneViewModel;
        this.code = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfirmCodeSuspend(this.viewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly on a fresh copy; invokeSuspend never suspends, so the result is
        // always Unit.
        ConfirmCodeSuspend confirmCodeSuspend = (ConfirmCodeSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        confirmCodeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultsKt.throwOnFailure(obj);
        LoginPhoneViewModel loginPhoneViewModel = this.viewModel;
        try {
            String str = loginPhoneViewModel.verificationId;
            // With no verification id yet nothing happens and the state is left unchanged.
            if (str != null) {
                // Verification runs as its own coroutine in the view model scope, so it is
                // cancelled when the view model is cleared.
                CoroutineScopeHolder.launch(ViewModelKt.getViewModelScope(loginPhoneViewModel), null, new VerifyCodeCoroutine(loginPhoneViewModel, new PhoneCredential(str, this.code, null, null, true), null), 3);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.error(e, "LoginPhoneViewModel.onClickConfirmCode: ");
            loginPhoneViewModel.mutableState.update(null, new FailureState("Error confirming code"));
        }
        return Unit.INSTANCE;
    }
}
