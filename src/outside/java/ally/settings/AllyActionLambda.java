/*
 * One class carries four different composable callbacks, each calling a screen-level composable
 * with its captured arguments when invoked with a composer and an int. The kind field, fixed by
 * whichever constructor was used, picks the target in invoke. The generic argN fields hold that
 * target's arguments in a per-kind order, so the casts in invoke only succeed when each
 * constructor and its branch agree.
 */
package ally.settings;

import B0.b0_2;

import Q3.H_2;

import app.auth.FirebaseAuthWrapper;
import app.compose.helpers.ParcelReader;
import app.media.MediaPlayerState;
import app.screens.Preconditions;
import app.util.compose.ComposeHelpersKt;
import app.voice.VoiceInputComponent;

import com.cysarex.assistant.db.user_db.AllyUiModel;

import java.util.List;

public final class AllyActionLambda implements g9.n_2 {
    /**
     * Value 0 calls VoiceInputComponent.display, 1 calls Preconditions.verify and 2 calls
     * homeButtonsContent. Value 3, and any other value, reaches the MediaPlayerScreen branch.
     */
    public final int kind;
    public final Object arg1;
    public final g9.k_2 callback;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int changedFlags;
    /**
     * Kind 0 stores the title in arg1 and onSelectAlly in arg4, and invoke reads them back from
     * the same slots.
     */
    public AllyActionLambda(String title, H_2 navigator, AllyUiModel ally, g9.k_2 onEditRequest, g9.k_2 onSelectAlly, int i) {
        this.kind = 0;
        this.arg1 = title;
        this.arg2 = navigator;
        this.arg3 = ally;
        this.callback = onEditRequest;
        this.arg4 = onSelectAlly;
        this.changedFlags = i;
    }
    public AllyActionLambda(MediaPlayerState mediaPlayerState, g9.k_2 callback, g9.a_2 function0, g9.a_2 function02, g9.a_2 function03, int i) {
        this.kind = 3;
        this.arg1 = mediaPlayerState;
        this.callback = callback;
        this.arg2 = function0;
        this.arg3 = function02;
        this.arg4 = function03;
        this.changedFlags = i;
    }
    /**
     * Kind 1 puts the navigation controller in arg2 and the first state in arg1, and invoke
     * reorders them into the parameter order verify takes.
     */
    public AllyActionLambda(H_2 navController, b0_2 mutableState, b0_2 mutableState2, g9.k_2 function1, FirebaseAuthWrapper firebaseAuthWrapper, int i) {
        this.kind = 1;
        this.arg2 = navController;
        this.arg1 = mutableState;
        this.arg3 = mutableState2;
        this.callback = function1;
        this.arg4 = firebaseAuthWrapper;
        this.changedFlags = i;
    }
    /**
     * Kind 2 stores onAction in arg3 and onPlayPitch in arg4. invoke passes arg4 before arg3, so
     * homeButtonsContent still receives onPlayPitch fourth and onAction fifth.
     */
    public AllyActionLambda(H_2 navigator, List actions, g9.k_2 onNavigate, g9.k_2 onPlayPitch, g9.k_2 onAction, int i) {
        this.kind = 2;
        this.arg2 = navigator;
        this.arg1 = actions;
        this.callback = onNavigate;
        this.arg4 = onPlayPitch;
        this.arg3 = onAction;
        this.changedFlags = i;
    }
    @Override
    public final Object invoke(Object o1, Object o2) {
        B0.o_2 composer;
        int i;
        switch(this.kind) {
            case 0:
                composer = (B0.o_2) o1;
                ((Integer) o2).intValue();
                i = this.changedFlags;
                // The lowest bit is always set before the flags go through B0.d_2.V. Example:
                // saved flags of 6 are passed as 6 | 1 = 7. The other branches do the same.
                VoiceInputComponent.display((String) this.arg1, (H_2) this.arg2, (AllyUiModel) this.arg3, this.callback, (g9.k_2) this.arg4, composer, B0.d_2.V(i | 1));
                return S8.B_2.a;
            case 1:
                composer = (B0.o_2) o1;
                ((Integer) o2).intValue();
                i = this.changedFlags;
                Preconditions.verify((H_2) this.arg2, (b0_2) this.arg1, (b0_2) this.arg3, this.callback, (FirebaseAuthWrapper) this.arg4, composer, B0.d_2.V(i | 1));
                return S8.B_2.a;
            case 2:
                composer = (B0.o_2) o1;
                ((Integer) o2).intValue();
                i = this.changedFlags;
                ComposeHelpersKt.homeButtonsContent((H_2) this.arg2, (List) this.arg1, this.callback, (g9.k_2) this.arg4, (g9.k_2) this.arg3, composer, B0.d_2.V(i | 1));
                return S8.B_2.a;
            default:
                composer = (B0.o_2) o1;
                ((Integer) o2).intValue();
                i = this.changedFlags;
                ParcelReader.MediaPlayerScreen((MediaPlayerState) this.arg1, this.callback, (g9.a_2) this.arg2, (g9.a_2) this.arg3, (g9.a_2) this.arg4, composer, B0.d_2.V(i | 1));
                return S8.B_2.a;
        }
    }
}
