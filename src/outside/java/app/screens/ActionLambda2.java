/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * Composer. The kind picks a switch item, a voice item or a settings list, and the stored objects
 * are cast back to that call's parameter types. Casts happen at invoke time, so an object of the
 * wrong type for the chosen kind throws ClassCastException there, not at construction.
 */
package app.screens;

import com.cysarex.assistant.onboarding.api.VoiceListResponse;
import db.ActionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import navigation.NavController;
import onboarding.OnboardingScreensKt;
import photos.PhotoCache;
import runtime.ComposeHelper;
import runtime.Composer;
import uistate.SettingsUiState;

public final class ActionLambda2 implements Function2 {
    // selects which composable this lambda forwards to
    public final int kind;
    public final Object first;
    /**
     * Holds the Function1 for kind 0, the primary action for kind 1 and the photo cache for other
     * kinds.
     */
    public final Object third;
    public final Object second;
    public final boolean flag;

    /**
     * Always yields kind 1; the primary action goes into third and the secondary into second,
     * which is where the kind 1 branch reads them back.
     */
    public ActionLambda2(VoiceListResponse.Voice voice, Function1 primaryAction, Function1 secondaryAction, boolean flag,
            int changed) {
        kind = 1;
        this.first = voice;
        this.third = primaryAction;
        this.second = secondaryAction;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Each of the three branches passes the constant 1 through updateChangedFlags
                    // rather than a value stored in the instance.
                    int changed = ComposeHelper.updateChangedFlags(1);
                    boolean flagValue = this.flag;
                    Function1 action = (Function1) this.third;
                    ActionsKt.SwitchItem((String) this.first, (String) this.second, flagValue, action, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = ComposeHelper.updateChangedFlags(1);
                    VoiceListResponse.Voice voice = (VoiceListResponse.Voice) this.first;
                    Function1 secondaryAction = (Function1) this.second;
                    boolean flagValue = this.flag;
                    // The argument order here is voice, third, second, so the primary action from
                    // the voice constructor reaches VoiceItem ahead of the secondary one.
                    OnboardingScreensKt.VoiceItem(voice, (Function1) this.third, secondaryAction, flagValue, composer,
                            changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = ComposeHelper.updateChangedFlags(1);
                    PhotoCache photoCache = (PhotoCache) this.third;
                    ActionsKt.SettingsList((NavController) this.first, (SettingsUiState) this.second, this.flag,
                            photoCache, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Used for kind 0 (two Strings and a Function1) and for other kinds besides 1 (controller,
     * settings state, photo cache); the argument after flag becomes third.
     */
    public ActionLambda2(Object first, Object second, boolean flag, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }
}
