/*
 * Stores four objects and a kind and, when invoked with a Composer, forwards them to one of three
 * composables: the settings navigation host, the ally language-selection screen, or an image drawn
 * through the first object's Image method. Each branch casts the fields to that call's parameter
 * types, so the objects must match the chosen kind or invoke throws ClassCastException.
 */
package app.screens;

import app.media.AllyEditRepositoryType;
import app.media.CoilImageLoader;
import app.settings.SettingsViewModel;
import app.settings.UserPreferenceRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import languageselection.AllyEditViewModel;
import languageselection.LanguageSelectionKt;
import layout.ContentScale;
import navigation.NavController;
import runtime.ComposeHelper;
import runtime.Composer;
import ui.Modifier;

public final class ScreenLambda implements Function2 {
    // selects which composable this lambda forwards to
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kinds 0 and 1 select fixed screens; any other value, including negatives, reaches the image
     * branch.
     */
    public ScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The three branches pass different constants to updateChangedFlags: 1 here, 7
                    // for kind 1 and 433 for the image.
                    int changed = ComposeHelper.updateChangedFlags(1);
                    SettingsViewModel viewModel = (SettingsViewModel) this.third;
                    AllyEditRepositoryType repositoryType = (AllyEditRepositoryType) this.fourth;
                    android.support.v4.media.session.SettingsGraph.SettingsNavHost((NavController) this.first,
                            (UserPreferenceRepository) this.second, viewModel, repositoryType, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = ComposeHelper.updateChangedFlags(7);
                    AllyEditViewModel viewModel = (AllyEditViewModel) this.third;
                    AllyEditRepositoryType repositoryType = (AllyEditRepositoryType) this.fourth;
                    // Here first is a Function2 and second a String, unlike kind 0, where first is
                    // the NavController.
                    LanguageSelectionKt.AllyLanguageSelectionScreen((Function2) this.first, (String) this.second,
                            viewModel, repositoryType, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = ComposeHelper.updateChangedFlags(433);
                    String source = (String) this.second;
                    Modifier modifier = (Modifier) this.third;
                    ContentScale contentScale = (ContentScale) this.fourth;
                    ((CoilImageLoader) this.first).Image(source, modifier, contentScale, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
