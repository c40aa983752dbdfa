/*
 * Holds four J0.b_2 constants, each built from a fixed int, a ComposeSlotFactory member and false.
 * They are created once when the class initializes and shared by all readers.
 */
package app.ally.ui;

public abstract class StepStyles {

    public static final J0.b_2 defaultStyle = new J0.b_2(1448180385, ComposeSlotFactory.animatedVisibilityA, false);
    public static final J0.b_2 pressedStyle = new J0.b_2(-701816936, ComposeSlotFactory.animatedVisibilityB, false);
    public static final J0.b_2 focusedStyle = new J0.b_2(-947556033, ComposeSlotFactory.outlinedButtonContent, false);
    public static final J0.b_2 disabledStyle = new J0.b_2(-1228551222, ComposeSlotFactory.textButtonContent, false);
}
