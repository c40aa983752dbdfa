package app.assistant.ui;

import Aa.K;
import Aa.c0_2;

import B0.V_2;
import B0.i0_2;

import app.media.StatusHolder;
import app.auth.FirebaseAuthWrapper;
import app.util2.ApiService;
import app.util2.HttpClientFactory;

import app.attestation.AttestationResponse;

import androidx.lifecycle.a0_2;

/**
 * Holds the current user, an error status and a loading flag. The flow starts FALSE and is exposed
 * read-only through loadingReader.
 */
public final class DeleteUserViewModel extends a0_2 {
    public final FirebaseAuthWrapper repository;
    public final DeleteUserApi api;
    public final i0_2 profileState;
    public final i0_2 errorState;
    public final c0_2 loadingFlow;
    public final K loadingReader;

    public DeleteUserViewModel(FirebaseAuthWrapper firebaseAuthWrapper) {
        this.repository = firebaseAuthWrapper;
        // The user is captured once at construction, so a later change to the signed-in user does
        // not reach profileState.
        AttestationResponse user = firebaseAuthWrapper.getCurrentUser();
        V_2 policy = V_2.f;
        this.profileState = B0.d_2.K(user, policy);
        // The error status starts as an empty-string StatusHolder, never null.
        this.errorState = B0.d_2.K(new StatusHolder(""), policy);
        c0_2 loading = Aa.j_2.b(Boolean.FALSE);
        this.loadingFlow = loading;
        this.loadingReader = new K(loading);
        // The client is built per view model instance against a fixed base URL.
        this.api = HttpClientFactory.createRetrofit(new ApiService(), "https://delete-user.example/").create(DeleteUserApi.class);
    }
}
