/*
 * Holds three shared J0.b_2 constants built when the class initializes. captionStyle takes
 * LowercaseTextLambda.instance, while the other two take ComposeSlotFactory members.
 */
package app.ally.ui;

public abstract class TextStyles {

    public static final J0.b_2 titleStyle = new J0.b_2(-648480410, ComposeSlotFactory.animatedVisibilityC, false);
    public static final J0.b_2 subtitleStyle = new J0.b_2(1410125860, ComposeSlotFactory.animatedVisibilityD, false);
    public static final J0.b_2 captionStyle = new J0.b_2(-637059555, LowercaseTextLambda.instance, false);
}
