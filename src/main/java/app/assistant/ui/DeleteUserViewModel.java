/*
 * Backs the account-deletion screen with Compose state for the signed-in Firebase user and an
 * error status, a loading flag exposed as a read-only StateFlow, and a Retrofit-built
 * DeleteUserApi client. Sign-out and deletion each launch a coroutine in the ViewModel's scope and
 * hand it this instance, so those coroutines share the same repository, api and state objects.
 */
package app.assistant.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.media.StatusHolder;
import app.auth.FirebaseAuthWrapper;
import app.util2.ApiService;
import app.util2.HttpClientFactory;

import com.google.firebase.auth.FirebaseUser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeleteUserViewModel extends ViewModel {
    public final FirebaseAuthWrapper repository;
    public final DeleteUserApi api;
    public final MutableState<FirebaseUser> profileState;
    public final MutableState<StatusHolder> errorState;
    public final MutableStateFlow<Boolean> loadingFlow;
    public final StateFlow<Boolean> loadingReader;

    public DeleteUserViewModel(FirebaseAuthWrapper firebaseAuthWrapper) {
        this.repository = firebaseAuthWrapper;
        // The user is read once here, so profileState reflects later sign-ins or sign-outs only if
        // something writes to it.
        FirebaseUser user = firebaseAuthWrapper.getCurrentUser();
        // With structural equality, setting a value equal to the current one does not notify
        // readers; both states share this policy.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.profileState = SnapshotStateKt.mutableStateOf(user, policy);
        this.errorState = SnapshotStateKt.mutableStateOf(new StatusHolder(""), policy);
        MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = loading;
        // loadingReader is a read-only view of the same flow, so values written to loadingFlow
        // reach its collectors.
        this.loadingReader = FlowKt.asStateFlow(loading);
        this.api = HttpClientFactory.createRetrofit(new ApiService(), "https://delete-user.example/").create(DeleteUserApi.class);
    }

    /** The account screen's sign-out (DispatchAdapter kind 0). */
    public void signOut() {
        // viewModelScope cancels this job when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadCoroutine(this).invoke(continuation));
    }

    /** The account screen's delete button (DispatchAdapter kind 1). */
    public void deleteAccount() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAccountCoroutine(this).invoke(continuation));
    }
}
