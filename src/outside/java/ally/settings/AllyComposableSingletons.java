/*
 * Holds shared composable wrappers, each created once when the class loads, so every reference
 * reuses the same instance. Each wrapper pairs a fixed number with a content object, and all seven
 * pass false as the last argument.
 */
package ally.settings;

public abstract class AllyComposableSingletons {
    public static final J0.b_2 composable1 = new J0.b_2(923768382, AllyScreenContent.LOWERCASE_TITLE, false);
    public static final J0.b_2 composable2 = new J0.b_2(1480112542, AllyScreenContent.EMPTY_STATE_ICON, false);
    public static final J0.b_2 composable3 = new J0.b_2(-758589875, AllyScreenContent.EMPTY_STATE_TEXT, false);
    public static final J0.b_2 composable4 = new J0.b_2(-485725194, AllyScreenContent.EMPTY_STATE_HINT, false);
    public static final J0.b_2 composable5 = new J0.b_2(-900772779, AllyScreenContent.EMPTY_STATE_ACTION, false);
    public static final J0.b_2 composable6 = new J0.b_2(-1315820364, AllyScreenContent.EMPTY_STATE_ALT, false);
    public static final J0.b_2 composable7 = new J0.b_2(545247123, DeleteAllyButtonContent.INSTANCE, false);
}
