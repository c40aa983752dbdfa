/*
 * Stores up to three objects, an int of flags and a kind, and when invoked with a Composer
 * forwards them to one of nine composable functions, casting each field back to the type that call
 * takes. The general constructor accepts any kind, while the four typed constructors fix kinds 5
 * to 8 and place their arguments in the slots invoke later reads. Most branches OR the stored
 * flags with 1 before passing them through ComposeHelper.updateChangedFlags; kinds 5 and 6 instead
 * pass the stored flags as a separate argument.
 */
package app.screens;

import allies.Preconditions;
import app.media.AllyEditRepositoryType;
import bio.ContentBuilder;
import com.cysarex.assistant.db.home_db.HomeButtonModel;
import com.cysarex.assistant.db.user_db.AllyUiModel;
import com.cysarex.assistant.settings.bio.UserBioSettingUiState;
import common.ParcelWriter;
import db.ActionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambda;
import login.LoginScreen;
import navigation.NavController;
import photos.PhotoCache;
import runtime.ComposeHelper;
import runtime.Composer;
import text.StringResources;
import ui.Modifier;
import uistate.SettingsUiState;

public final class ComposeWrapper implements Function2 {
    // selects which composable this lambda forwards to
    public final int kind;
    public final Object first;
    /**
     * Taken from the parameter named i10 in each typed constructor, which is the last parameter
     * except for kind 5, where it is the third.
     */
    public final int flags;
    public final Object second;
    public final Object third;

    /**
     * Generic path: callers choose the kind and must pass objects matching that branch's casts;
     * for example, kind 1 needs a String first and two Function0 values.
     */
    public ComposeWrapper(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    public ComposeWrapper(NavController navController, PhotoCache photoCache, AllyEditRepositoryType allyEditRepositoryType, int i, int i10) {
        kind = 6;
        this.first = navController;
        this.second = photoCache;
        this.third = allyEditRepositoryType;
        this.flags = i10;
    }

    /**
     * Parameter order differs from field order: the modifier is stored in third and the photo
     * cache in second, and invoke reads them back from those same slots.
     */
    public ComposeWrapper(SettingsUiState settingsUiState, Modifier modifier, PhotoCache photoCache, int i10) {
        kind = 7;
        this.first = settingsUiState;
        this.third = modifier;
        this.second = photoCache;
        this.flags = i10;
    }

    public ComposeWrapper(Modifier modifier, HomeButtonModel homeButtonModel, PhotoCache photoCache, int i10) {
        kind = 8;
        this.third = modifier;
        this.first = homeButtonModel;
        this.second = photoCache;
        this.flags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Worked example: stored flags 0 become 1 and stored flags 6 become 7 before the
                // helper runs; the OR never clears a bit already set.
                int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
                String heading = (String) first;
                Modifier modifier = (Modifier) third;
                ActionsKt.ItemCard(heading, (String) second, modifier, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = ComposeHelper.updateChangedFlags(this.flags | 1);
                String text = (String) first;
                Function0<Unit> action = (Function0) second;
                Function0<Unit> cancelAction = (Function0<Unit>) third;
                StringResources.Heading(text, action, cancelAction, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed3 = ComposeHelper.updateChangedFlags(this.flags | 1);
                AllyUiModel allyUiModel = (AllyUiModel) first;
                Function1<AllyUiModel, Unit> allyPreferenceUpdate = (Function1) second;
                Function1<AllyUiModel, Unit> clickAction = (Function1<AllyUiModel, Unit>) third;
                Preconditions.AllyItem(allyUiModel, allyPreferenceUpdate, clickAction, composer3, changed3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = ComposeHelper.updateChangedFlags(this.flags | 1);
                ContentBuilder.UserBioSettings((NavController) this.first, (UserBioSettingUiState) this.second, (Function1) this.third, composer4, changed4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed5 = ComposeHelper.updateChangedFlags(this.flags | 1);
                String loginMethod = (String) this.first;
                ComposableLambda content = (ComposableLambda) this.third;
                LoginScreen.Content(loginMethod, (Function0) this.second, content, composer5, changed5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch uses the constant 7 and passes flags unchanged as writeParcel's
                // third argument instead of folding them into the changed value.
                int changed6 = ComposeHelper.updateChangedFlags(7);
                int i10 = this.flags;
                Function2 function2 = (Function2) second;
                ParcelWriter.writeParcel((Modifier) this.third, (String) first, i10, function2, composer6, changed6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the constant 1 for the changed value; the stored flags go last, after it,
                // in the EditUserAlly call.
                int changed7 = ComposeHelper.updateChangedFlags(1);
                AllyEditRepositoryType allyEditRepositoryType = (AllyEditRepositoryType) this.third;
                int i11 = this.flags;
                ActionsKt.EditUserAlly((NavController) this.first, (PhotoCache) this.second, allyEditRepositoryType, composer7, changed7, i11);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed8 = ComposeHelper.updateChangedFlags(this.flags | 1);
                PhotoCache photoCache2 = (PhotoCache) this.second;
                ActionsKt.ItemActions((SettingsUiState) this.first, (Modifier) this.third, photoCache2, composer8, changed8);
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed9 = ComposeHelper.updateChangedFlags(this.flags | 1);
                // Reached by kind 8 from the typed constructor and by any kind above 8 or below 0
                // from the general one.
                ActionsKt.HomeButton((Modifier) this.third, (HomeButtonModel) this.first, (PhotoCache) this.second, composer9, changed9);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 5: the string becomes first and the Function2 becomes second, and case 5 passes
     * both to writeParcel after the modifier.
     */
    public ComposeWrapper(Modifier modifier, String str, int i10, Function2 function2, int i11) {
        kind = 5;
        this.third = modifier;
        this.first = str;
        this.flags = i10;
        this.second = function2;
    }
}
