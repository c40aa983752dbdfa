/*
 * Draws the top bars of several settings-related screens from a kind and a navigation controller.
 * Odd kinds 1 to 9 and the default branch read the background and foreground colors from the
 * theme, build app-bar colors and call TopAppBar with a title and a navigation slot filled by a
 * new ScreenComposable of the preceding even kind. Even kinds 0 to 10 draw an IconButton whose
 * click handler is a NavigateLambda kept in the composer's remembered slot and replaced only when
 * composer.changed reports a new controller. Every NavigateLambda kind used here pops the back
 * stack, so each bar's icon returns to the previous destination.
 */
package app.screens;

import ally.settings.AllyListIcons;
import ally.settings.HomeSettingsIcons;
import androidx.compose.material3.IconButtonKt;
import details.DetailTopBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambdas;
import material.AppBarColors;
import material.AppBarDefaults;
import material.LocalTheme;
import material.ThemeColors;
import material.TopAppBars;
import navigation.NavController;
import pages.PageTopBar;
import runtime.ComposerCompanion;
import runtime.Composer;
import runtime.CompositionLocalKey;
import runtime.EmptyMarker;

public final class ScreenComposable implements Function2 {
    // even kinds draw a back button, odd kinds draw the top bar holding it
    public final int kind;
    /**
     * Passed from each top bar into the icon ScreenComposable it creates, and from there into the
     * NavigateLambda, so the bar and its button act on the same controller.
     */
    public final NavController navController;

    public ScreenComposable(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compared by identity against rememberedValue in the even branches; a match causes the
        // click lambda to be created and stored.
        EmptyMarker empty = ComposerCompanion.Empty;
        Unit unit = Unit.INSTANCE;
        // Captured once per invoke and shared by every branch, whether it feeds a NavigateLambda
        // or a nested ScreenComposable.
        NavController controller = navController;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Skip check: the low two bits of the second argument are tested against 2.
                    // For example, 2 and 6 both give 2 and may skip, while 0, 1 and 3 never do;
                    // skipping also needs composer.getSkipping() to be true.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The group around the remember step is closed by composer.end(false)
                        // before IconButton is called, so the button itself is emitted outside it.
                        composer.startReplaceGroup(838258076);
                        boolean changed = composer.changed(controller);
                        Object remembered = composer.rememberedValue();
                        // A new NavigateLambda of kind 0 is created on the first pass or when the
                        // controller is reported changed; otherwise the stored instance is reused,
                        // keeping the click handler identical across recompositions.
                        if (changed || remembered == empty) {
                            remembered = new NavigateLambda(controller, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        // Clicking pops the back stack through NavigateLambda kind 0, using the
                        // icon from SettingsTopBar.
                        IconButtonKt.IconButton(onClick, null, false, null, null, SettingsTopBar.navigationIcon, composer,
                                1572864, 62);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        // Same skip rule as case 0: a second argument whose low bits are 2, such
                        // as 2 or 6, skips the whole bar while the composer is skipping.
                        composer.skipToGroupEnd();
                    } else {
                        float expandedHeight = AppBarDefaults.expandedHeight;
                        CompositionLocalKey colorsKey = LocalTheme.colors;
                        // The theme colors are consumed twice from the same key, once for
                        // background and once for foreground, and both feed AppBarDefaults.colors.
                        AppBarColors barColors = AppBarDefaults.colors(((ThemeColors) composer.consume(colorsKey)).background,
                                ((ThemeColors) composer.consume(colorsKey)).foreground, composer);
                        // The navigation slot gets ScreenComposable kind 0, the back button drawn
                        // by case 0; a new instance is built on each pass and handed to
                        // rememberComposableLambda.
                        TopAppBars.TopAppBar(SettingsTopBar.title, null,
                                ComposableLambdas.rememberComposableLambda(-1523969441, new ScreenComposable(controller, 0),
                                        composer),
                                null, 0.0F, null, barColors, composer, 390, 186);
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The even branches repeat case 0's remember pattern, differing only in
                        // group key, NavigateLambda kind and icon source.
                        composer.startReplaceGroup(-1909162469);
                        boolean changed = composer.changed(controller);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // NavigateLambda kind 1 pops the back stack, the same effect as kind 0
                            // in case 0.
                            remembered = new NavigateLambda(controller, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        // The icon comes from SettingsDetailTopBar, pairing this button with the
                        // bar drawn by case 3.
                        IconButtonKt.IconButton(onClick, null, false, null, null, SettingsDetailTopBar.navigationIcon,
                                composer, 1572864, 62);
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float expandedHeight = AppBarDefaults.expandedHeight;
                        CompositionLocalKey colorsKey = LocalTheme.colors;
                        AppBarColors barColors = AppBarDefaults.colors(((ThemeColors) composer.consume(colorsKey)).background,
                                ((ThemeColors) composer.consume(colorsKey)).foreground, composer);
                        // Case 3 pairs SettingsDetailTopBar's title with the button from case 2.
                        TopAppBars.TopAppBar(SettingsDetailTopBar.title, null,
                                ComposableLambdas.rememberComposableLambda(-157221245, new ScreenComposable(controller, 2),
                                        composer),
                                null, 0.0F, null, barColors, composer, 390, 186);
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1261258530);
                        boolean changed = composer.changed(controller);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // NavigateLambda kind 11 also pops the back stack; the icon comes from
                            // AllyListIcons.
                            remembered = new NavigateLambda(controller, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        IconButtonKt.IconButton(onClick, null, false, null, null, AllyListIcons.navigationIcon, composer,
                                1572864, 62);
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float expandedHeight = AppBarDefaults.expandedHeight;
                        // The color steps match case 1, so every bar takes its colors from the
                        // current theme rather than fixed values.
                        CompositionLocalKey colorsKey = LocalTheme.colors;
                        AppBarColors barColors = AppBarDefaults.colors(((ThemeColors) composer.consume(colorsKey)).background,
                                ((ThemeColors) composer.consume(colorsKey)).foreground, composer);
                        // The title comes from AllyListIcons, and the slot holds kind 4, whose
                        // icon also comes from AllyListIcons, so both parts of the bar share that
                        // source.
                        TopAppBars.TopAppBar(AllyListIcons.title, null,
                                ComposableLambdas.rememberComposableLambda(-1467535236, new ScreenComposable(controller, 4),
                                        composer),
                                null, 0.0F, null, barColors, composer, 390, 186);
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-690509871);
                        boolean changed = composer.changed(controller);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // NavigateLambda kind 12 pops the back stack; the button shows
                            // HomeSettingsIcons' icon.
                            remembered = new NavigateLambda(controller, 12);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        IconButtonKt.IconButton(onClick, null, false, null, null, HomeSettingsIcons.navigationIcon,
                                composer, 1572864, 62);
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float expandedHeight = AppBarDefaults.expandedHeight;
                        CompositionLocalKey colorsKey = LocalTheme.colors;
                        AppBarColors barColors = AppBarDefaults.colors(((ThemeColors) composer.consume(colorsKey)).background,
                                ((ThemeColors) composer.consume(colorsKey)).foreground, composer);
                        // Home-settings bar, pairing HomeSettingsIcons.title with the kind 6
                        // button.
                        TopAppBars.TopAppBar(HomeSettingsIcons.title, null,
                                ComposableLambdas.rememberComposableLambda(-476962494, new ScreenComposable(controller, 6),
                                        composer),
                                null, 0.0F, null, barColors, composer, 390, 186);
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-118693402);
                        boolean changed = composer.changed(controller);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // NavigateLambda kind 13, a back-stack pop, drives the PageTopBar
                            // button.
                            remembered = new NavigateLambda(controller, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        IconButtonKt.IconButton(onClick, null, false, null, null, PageTopBar.navigationIcon, composer,
                                1572864, 62);
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float expandedHeight = AppBarDefaults.expandedHeight;
                        CompositionLocalKey colorsKey = LocalTheme.colors;
                        AppBarColors barColors = AppBarDefaults.colors(((ThemeColors) composer.consume(colorsKey)).background,
                                ((ThemeColors) composer.consume(colorsKey)).foreground, composer);
                        // PageTopBar title, with the kind 8 button in the navigation slot.
                        TopAppBars.TopAppBar(PageTopBar.title, null,
                                ComposableLambdas.rememberComposableLambda(-94404174, new ScreenComposable(controller, 8),
                                        composer),
                                null, 0.0F, null, barColors, composer, 390, 186);
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1329872548);
                        boolean changed = composer.changed(controller);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // Kind 10 is the highest even kind; it uses NavigateLambda kind 14,
                            // which pops the back stack, with DetailTopBar's icon.
                            remembered = new NavigateLambda(controller, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        IconButtonKt.IconButton(onClick, null, false, null, null, DetailTopBar.navigationIcon, composer,
                                1572864, 62);
                    }
                    return unit;
                }
            default:
                {
                    // Reached by kind 11 and by any kind above 11 or below 0, all of which draw
                    // the DetailTopBar bar.
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float expandedHeight = AppBarDefaults.expandedHeight;
                        CompositionLocalKey colorsKey = LocalTheme.colors;
                        AppBarColors barColors = AppBarDefaults.colors(((ThemeColors) composer.consume(colorsKey)).background,
                                ((ThemeColors) composer.consume(colorsKey)).foreground, composer);
                        // The slot holds kind 10, the DetailTopBar back button, so this bar
                        // navigates back like the others.
                        TopAppBars.TopAppBar(DetailTopBar.title, null,
                                ComposableLambdas.rememberComposableLambda(-365332486, new ScreenComposable(controller, 10),
                                        composer),
                                null, 0.0F, null, barColors, composer, 390, 186);
                    }
                    return unit;
                }
        }
    }
}
