/*
 * Turns a navigation controller and a numeric kind into a no-argument callback: each call of
 * invoke switches on the kind and either pops the back stack or navigates to a fixed route string,
 * some with pop-up-to options, then returns Unit. The instance keeps no state that changes between
 * calls, so invoking it again repeats the same action. ScreenComposable creates instances with
 * kinds 0, 1, 11, 12, 13 and 14 for its back buttons, and each of those kinds pops the back stack.
 */
package app.screens;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateLambda implements Function0 {
    // selects which navigation action this lambda performs
    public final int kind;
    /**
     * Read on every invoke and never checked for null here, so a null controller fails with a
     * NullPointerException on the first call rather than at construction.
     */
    public final NavController navController;

    public NavigateLambda(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavController controller = navController;
        switch (this.kind) {
            case 0:
                // The boolean result of popBackStack is not checked, so a call with nothing to pop
                // still returns Unit. Kinds 1, 8 to 17 and 19 take this same path.
                controller.popBackStack();
                return unit;
            case 1:
                controller.popBackStack();
                return unit;
            case 2:
                // Kinds 2 to 7, 18, 23 and 24 push a single route with default options, leaving
                // the current back stack in place beneath it.
                controller.navigate("AccountInfoScreen");
                return unit;
            case 3:
                controller.navigate("SubscriptionInfoScreen");
                return unit;
            case 4:
                controller.navigate("LoginLandingScreen");
                return unit;
            case 5:
                controller.navigate("UserBioSettingsScreen");
                return unit;
            case 6:
                controller.navigate("AllyListSettingsScreen");
                return unit;
            case 7:
                controller.navigate("HomeSettingsScreen");
                return unit;
            case 8:
                controller.popBackStack();
                return unit;
            case 9:
                controller.popBackStack();
                return unit;
            case 10:
                controller.popBackStack();
                return unit;
            case 11:
                controller.popBackStack();
                return unit;
            case 12:
                controller.popBackStack();
                return unit;
            case 13:
                controller.popBackStack();
                return unit;
            case 14:
                controller.popBackStack();
                return unit;
            case 15:
                controller.popBackStack();
                return unit;
            case 16:
                controller.popBackStack();
                return unit;
            case 17:
                controller.popBackStack();
                return unit;
            case 18:
                controller.navigate("LoginEmailScreen");
                return unit;
            case 19:
                controller.popBackStack();
                return unit;
            case 20:
                {
                    // Inclusive only here, which differs from the Home branches below.
                    NavOptions options = new NavOptions.Builder().setPopUpTo("LoginLandingScreen", true).build();
                    // Worked example: a stack of Start, LoginLandingScreen, LoginEmailScreen
                    // becomes Start, LoginSuccessScreen?isNewUser=false, because the inclusive pop
                    // removes LoginLandingScreen along with everything above it.
                    controller.navigate("LoginSuccessScreen?isNewUser=false", options);
                    return unit;
                }
            case 21:
                {
                    // Kinds 21 and 22 both navigate to Home with Home as the pop-up-to route.
                    NavOptions options = new NavOptions.Builder().setPopUpTo("Home", false).build();
                    // Entries above Home are popped while Home itself stays; for example Home,
                    // SettingsLandingScreen, HomeSettingsScreen loses its top two entries before
                    // the new Home destination is pushed.
                    controller.navigate("Home", options);
                    return unit;
                }
            case 22:
                {
                    NavOptions options = new NavOptions.Builder().setPopUpTo("Home", false).build();
                    controller.navigate("Home", options);
                    return unit;
                }
            case 23:
                controller.navigate("SettingsLandingScreen");
                return unit;
            case 24:
                controller.navigate("LoginLandingScreen");
                return unit;
            case 25:
                {
                    // The chat mode is carried only by the route string, passed exactly as written,
                    // with its query parts separated by "?".
                    controller.navigate("ChatScreen?voice?true");
                    return unit;
                }
            default:
                {
                    // Reached by any kind outside 0 to 25, including negative values, so every int
                    // maps to some action.
                    controller.navigate("ChatScreen?text?true");
                    return unit;
                }
        }
    }
}
