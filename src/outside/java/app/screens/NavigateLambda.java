package app.screens;

import app.media.ChatInputMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.NavController;
import navigation.NavGraphs;
import navigation.NavigationOptions;

/**
 * Performs one navigation step on the captured controller, chosen by kind; any kind above 25 takes
 * the default branch.
 */
public final class NavigateLambda implements Function0 {
    // selects which navigation action this lambda performs
    public final int kind;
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
                // Many kinds only pop the back stack; they stay separate numbers because callers
                // create them by index, so renumbering breaks those call sites.
                controller.popBackStack();
                return unit;
            case 1:
                controller.popBackStack();
                return unit;
            case 2:
                // The trailing 6 with null options is the call used for a plain forward navigation
                // throughout this class.
                NavController.navigate(controller, "AccountInfoScreen", null, 6);
                return unit;
            case 3:
                NavController.navigate(controller, "SubscriptionInfoScreen", null, 6);
                return unit;
            case 4:
                NavController.navigate(controller, "LoginLandingScreen", null, 6);
                return unit;
            case 5:
                NavController.navigate(controller, "UserBioSettingsScreen", null, 6);
                return unit;
            case 6:
                NavController.navigate(controller, "AllyListSettingsScreen", null, 6);
                return unit;
            case 7:
                NavController.navigate(controller, "HomeSettingsScreen", null, 6);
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
                NavController.navigate(controller, "LoginEmailScreen", null, 6);
                return unit;
            case 19:
                controller.popBackStack();
                return unit;
            case 20:
                {
                    // rootId is read but never used in this branch.
                    int rootId = NavGraphs.rootId;
                    // pop-up-to target is identified by the hash of the route's deep link
                    int hashCode = "android-app://androidx.navigation/".concat("LoginLandingScreen").hashCode();
                    // The fourth argument is true only here, which differs from the Home branches
                    // below, whose fourth argument is false.
                    NavigationOptions options = new NavigationOptions(false, false, hashCode, true, false, -1, -1);
                    // The route name is set as well as the hashed id, so both identify
                    // LoginLandingScreen for the pop-up-to target.
                    options.popUpToRoute = "LoginLandingScreen";
                    // With options supplied, the trailing argument becomes 4 instead of 6.
                    NavController.navigate(controller, "LoginSuccessScreen?isNewUser=false", options, 4);
                    return unit;
                }
            case 21:
                {
                    int rootId = NavGraphs.rootId;
                    int hashCode = "android-app://androidx.navigation/".concat("Home").hashCode();
                    // Kinds 21 and 22 build identical options and both navigate to Home with Home
                    // as the pop-up-to route.
                    NavigationOptions options = new NavigationOptions(false, false, hashCode, false, false, -1, -1);
                    options.popUpToRoute = "Home";
                    NavController.navigate(controller, "Home", options, 4);
                    return unit;
                }
            case 22:
                {
                    int rootId = NavGraphs.rootId;
                    int hashCode = "android-app://androidx.navigation/".concat("Home").hashCode();
                    NavigationOptions options = new NavigationOptions(false, false, hashCode, false, false, -1, -1);
                    options.popUpToRoute = "Home";
                    NavController.navigate(controller, "Home", options, 4);
                    return unit;
                }
            case 23:
                NavController.navigate(controller, "SettingsLandingScreen", null, 6);
                return unit;
            case 24:
                NavController.navigate(controller, "LoginLandingScreen", null, 6);
                return unit;
            case 25:
                {
                    // The enum values array is read but unused; the chat mode is carried only by
                    // the route string.
                    ChatInputMode[] modes = ChatInputMode.$VALUES;
                    // The route string is passed exactly as written, with its query parts
                    // separated by "?".
                    NavController.navigate(controller, "ChatScreen?voice?true", null, 6);
                    return unit;
                }
            default:
                {
                    ChatInputMode[] modes = ChatInputMode.$VALUES;
                    NavController.navigate(controller, "ChatScreen?text?true", null, 6);
                    return unit;
                }
        }
    }
}
