/*
 * Callback that, when invoked with a composer, forwards the values it captured to
 * AssistantScreens.RoomScreen: the room model, the permission state, the identity, the local and
 * speaking flags, the view model and the auth wrapper. The changed-flags value given at call time
 * is converted and then ignored; the flags passed on come from construction instead.
 */
package app.assistant;

import app.auth.FirebaseAuthWrapper;
import app.media.PermissionState;
import app.ui.AssistantScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoomContent implements Function2 {
    public RoomContent(Q3.H_2 model,
            PermissionState viewModel, String user,
            boolean localUser,
            boolean speaking,
            AssistantViewModel controller,
            FirebaseAuthWrapper callbacks, int changedFlags1, int defaultFlags) {
        this.model = model;
        this.viewModel = viewModel;
        this.identity = user;
        this.isLocal = localUser;
        this.isSpeaking = speaking;
        this.controller = controller;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        B0.o_2 composer;
        composer = (B0.o_2) composerObject;
        ((Number) changedObject).intValue();
        // Bit 0 is forced on before conversion, so changedFlags 6 becomes 7 and 7 stays 7;
        // defaultFlags goes through untouched.
        int updatedFlags = B0.d_2.V(this.changedFlags | 1);
        FirebaseAuthWrapper callbacks = this.callbacks;
        int defaultFlags = this.defaultFlags;
        AssistantScreens.RoomScreen(this.model,
                this.viewModel,
                this.identity,
                this.isLocal,
                this.isSpeaking,
                this.controller,
                callbacks,
                composer,
                updatedFlags,
                defaultFlags);
        return Unit.INSTANCE;
    }

    public final AssistantViewModel controller;
    public final FirebaseAuthWrapper callbacks;
    public final Q3.H_2 model;
    public final boolean isLocal;
    public final boolean isSpeaking;
    public final String identity;
    public final int defaultFlags;
    public final int changedFlags;

    public final PermissionState viewModel;
}
