/*
 * Coroutine that turns the entered code into a phone credential and hands it to the linking action
 * in the view model's scope. It reads the verification id kept on the view model, so it only does
 * work once a code has been sent. Any exception while building the credential is logged and turned
 * into a failure state.
 */
package app.login;

import androidx.lifecycle.ViewModelKt;

import com.google.firebase.auth.PhoneAuthProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class ConfirmCodeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginPhoneViewModel viewModel;
    public final String code;

    public ConfirmCodeSuspend(LoginPhoneViewModel viewModel, String code, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfirmCodeSuspend(this.viewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfirmCodeSuspend confirmCodeSuspend = (ConfirmCodeSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        confirmCodeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            String verificationId = this.viewModel.verificationId;
            // With no verification id yet, the method returns without changing the login state.
            if (verificationId != null) {
                com.google.firebase.auth.PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, this.code);
                // Linking runs as its own coroutine in the view model's scope, so this body
                // returns at once, and exceptions inside the linking action do not reach the
                // handler below.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LinkPhoneCredentialActionKt.linkPhoneCredentialAction(this.viewModel, credential, (Continuation<? super Unit>) continuation));
            }
        } catch (Exception e) {
            Timber.e(e, "LoginPhoneViewModel.onClickConfirmCode: ");
            // The failure state replaces whatever login state was current, for the screen to show.
            this.viewModel.mutableState.setValue(new FailureState("Error confirming code"));
        }
        return Unit.INSTANCE;
    }
}
