/*
 * Composable body whose fields serve two layouts, each with a constructor that fixes kind: the
 * kind 0 constructor takes three strings, a StatusHolder and three callbacks, and the kind 1
 * constructor takes a BitmapModel, a PhoneAuthViewModel and g9.k_2 callbacks. invoke casts the
 * fields back to the types its constructor stored and forwards them with the composer.
 */
package app.assistant.ui;

import B0.o_2;
import S8.B_2;
import app.assistant.PhoneAuthViewModel;
import app.media.StatusHolder;
import com.cysarex.assistant.tools.BitmapModel;
import app.screens.StringResources;
import app.components.VoiceInputComponent;

// kind 0 renders the action dialog, kind 1 the bitmap panel.
public final class DispatchLambda implements g9.n_2 {
    public final int kind;
    /**
     * title, subtitle, description and style are typed Object because their content depends on
     * kind; for example, style holds the StatusHolder for kind 0 but a callback for kind 1.
     */
    public final Object title;
    public final Object subtitle;
    public final Object description;
    public final Object style;
    public final boolean enabled;
    public final g9.a_2 primaryAction;
    public final g9.a_2 secondaryAction;
    public final S8.e_2 trailingAction;
    /**
     * Flags captured at construction; invoke ORs in 1 before passing them on, and the changed
     * argument given to invoke is ignored.
     */
    public final int changedFlags;

    public DispatchLambda(String title, String subtitle, String description, StatusHolder status, boolean enabled, g9.a_2 primaryAction, g9.a_2 secondaryAction, g9.a_2 trailingAction, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.style = status;
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.trailingAction = trailingAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 takes the bitmap panel path, so only the two constructors keep the
        // field types matched to the casts.
        switch (this.kind) {
            case 0: {
                o_2 composer = (o_2) composerArg;
                ((Number) changedArg).intValue();
                int flags = B0.d_2.V(this.changedFlags | 1);
                StringResources.actionDialog((String) this.title, (String) this.subtitle, (String) this.description, (StatusHolder) this.style, this.enabled, this.primaryAction, this.secondaryAction, (g9.a_2) this.trailingAction, composer, flags);
                return B_2.a;
            }
            default: {
                o_2 composer = (o_2) composerArg;
                ((Number) changedArg).intValue();
                int flags = B0.d_2.V(this.changedFlags | 1);
                g9.a_2 secondary = this.secondaryAction;
                // The stored trailing action is cast to g9.k_2, the type the panel takes.
                g9.k_2 trailing = (g9.k_2) this.trailingAction;
                VoiceInputComponent.bitmapPanel(this.enabled, (BitmapModel) this.title, (PhoneAuthViewModel) this.subtitle, (g9.k_2) this.description, (g9.k_2) this.style, this.primaryAction, secondary, trailing, composer, flags);
                return B_2.a;
            }
        }
    }

    public DispatchLambda(boolean enabled, BitmapModel title, PhoneAuthViewModel subtitle, g9.k_2 description, g9.k_2 style, g9.a_2 primaryAction, g9.a_2 secondaryAction, g9.k_2 trailingAction, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.style = style;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.trailingAction = trailingAction;
        this.changedFlags = changedFlags;
    }
}
