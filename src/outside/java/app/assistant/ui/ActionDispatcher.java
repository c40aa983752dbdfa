/*
 * Composable body selected by kind: each case casts target and payload to the types its screen or
 * component function expects and calls it with the composer. Kinds 0-3, 5-7, 9 and 10 pass an H_2
 * as target and a view model, auth wrapper or image loader as payload; kind 4 passes a String and
 * a callback, kind 8 a message and a g_2, and every other kind two callbacks.
 */
package app.assistant.ui;

import B0.o_2;
import Q3.H_2;
import S8.B_2;
import app.camera.Preconditions;
import ally.settings.CameraViewModelType;
import app.dashboard.HomeViewModelType;
import app.content.ContentBuilder;
import app.home.LoginViewModelType;
import app.login.VoiceInputViewModel;
import app.login.OnboardingViewModel;
import app.login.LoginPhoneViewModel;
import app.media.CoilImageLoader;
import app.auth.FirebaseAuthWrapper;
import com.cysarex.assistant.chat.MessageModel;
import app.writers.ParcelWriter;
import app.results.ResultsKt;
import app.common.ComposeUtils;
import app.screens.StringResources;
import app.components.VoiceInputComponent;
import app.routes.RouteScreens;
import app.parcel.ParcelReader;
import app.account.AccountScreens;
import U0.g_2;

public final class ActionDispatcher implements g9.n_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The changed argument is accepted but not stored, so it plays no part in invoke.
     */
    public ActionDispatcher(Object target, int changed, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        o_2 composer = (o_2) composerArg;
        ((Number) changedArg).intValue();
        // A kind paired with the wrong target or payload type fails with ClassCastException at the
        // cast, not at construction.
        switch (i) {
            case 0: {
                int flags = B0.d_2.V(1);
                StringResources.deleteUserScreen((H_2) this.target, (DeleteUserViewModel) this.payload, composer, flags);
                // Every case returns the same shared B_2.a value.
                return B_2.a;
            }
            case 1: {
                int flags = B0.d_2.V(1);
                Preconditions.cameraScreen((H_2) this.target, (CameraViewModelType) this.payload, composer, flags);
                return B_2.a;
            }
            case 2: {
                int flags = B0.d_2.V(1);
                ContentBuilder.homeScreen((H_2) this.target, (HomeViewModelType) this.payload, composer, flags);
                return B_2.a;
            }
            case 3: {
                int flags = B0.d_2.V(1);
                RouteScreens.loginScreen((H_2) this.target, (LoginViewModelType) this.payload, composer, flags);
                return B_2.a;
            }
            case 4: {
                // The text button passes 49, unlike the screen cases, which pass 1.
                int flags = B0.d_2.V(49);
                ParcelReader.textButton((String) this.target, (g9.a_2) this.payload, composer, flags);
                return B_2.a;
            }
            case 5: {
                int flags = B0.d_2.V(1);
                ResultsKt.voiceInputScreen((H_2) this.target, (VoiceInputViewModel) this.payload, composer, flags);
                return B_2.a;
            }
            case 6: {
                int flags = B0.d_2.V(1);
                ComposeUtils.onboardingScreen((H_2) this.target, (OnboardingViewModel) this.payload, composer, flags);
                return B_2.a;
            }
            case 7: {
                int flags = B0.d_2.V(1);
                StringResources.loginPhoneScreen((H_2) this.target, (LoginPhoneViewModel) this.payload, composer, flags);
                return B_2.a;
            }
            case 8: {
                int flags = B0.d_2.V(7);
                VoiceInputComponent.messageItem((MessageModel) this.target, (g_2) this.payload, composer, flags);
                return B_2.a;
            }
            case 9: {
                int flags = B0.d_2.V(1);
                ParcelWriter.imageLoaderScreen((H_2) this.target, (CoilImageLoader) this.payload, composer, flags);
                return B_2.a;
            }
            case 10: {
                int flags = B0.d_2.V(1);
                AccountScreens.accountScreen((H_2) this.target, (FirebaseAuthWrapper) this.payload, composer, flags);
                return B_2.a;
            }
            // Catches kind 11 and every other value outside 0-10, so an unexpected kind still
            // renders the actions row and needs both fields to be callbacks.
            default: {
                int flags = B0.d_2.V(1);
                AccountScreens.actionsRow((g9.a_2) this.target, (g9.a_2) this.payload, composer, flags);
                return B_2.a;
            }
        }
    }
}
