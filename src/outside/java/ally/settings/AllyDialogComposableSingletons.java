/*
 * Three more wrappers, built once at class load in the same form as the other holder, for the hint
 * icon, the notice icon and the delete action.
 */
package ally.settings;

public abstract class AllyDialogComposableSingletons {
    public static final J0.b_2 composable8 = new J0.b_2(-241688956, AllyScreenContent.HINT_ICON, false);
    public static final J0.b_2 composable9 = new J0.b_2(1829104100, AllyScreenContent.NOTICE_ICON, false);
    public static final J0.b_2 composable10 = new J0.b_2(1602334044, AllyScreenContent.DELETE_ACTION, false);
}
