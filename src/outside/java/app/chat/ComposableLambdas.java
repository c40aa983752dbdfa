/*
 * At class load, wraps each of the four SingletonComposable constants in a J0.b_2 with its own
 * fixed integer and false, in the order FIRST to FOURTH.
 */
package app.chat;

public abstract class ComposableLambdas {
    public static final J0.b_2 lambda1;
    public static final J0.b_2 lambda2;
    public static final J0.b_2 lambda3;
    public static final J0.b_2 lambda4;

    static {
        lambda1 = new J0.b_2(-121539495, SingletonComposable.FIRST, false);
        lambda2 = new J0.b_2(881437270, SingletonComposable.SECOND, false);
        lambda3 = new J0.b_2(-339436297, SingletonComposable.THIRD, false);
        lambda4 = new J0.b_2(-1745953189, SingletonComposable.FOURTH, false);
    }
}
