/*
 * Creates five b_2 wrappers once, when the class is initialised, and keeps them as constants so
 * every reference shares one instance.
 */
package app.assistant.ui;

import J0.b_2;

public abstract class ComposableSingletons {
    public static final b_2 firstLambda;
    public static final b_2 secondLambda;
    public static final b_2 thirdLambda;
    public static final b_2 fourthLambda;
    public static final b_2 fifthLambda;

    static {
        LambdaBodies firstBody = LambdaBodies.firstBody;
        firstLambda = new b_2(1987926041, firstBody, false);
        LambdaBodies secondBody = LambdaBodies.secondBody;
        secondLambda = new b_2(-729671848, secondBody, false);
        LambdaBodies thirdBody = LambdaBodies.thirdBody;
        thirdLambda = new b_2(-1652839274, thirdBody, false);
        // The last two bodies come from MoreLambdaBodies; each wrapper pairs a body with its own
        // fixed integer key.
        MoreLambdaBodies fourthBody = MoreLambdaBodies.firstBody;
        fourthLambda = new b_2(-1431348357, fourthBody, false);
        MoreLambdaBodies fifthBody = MoreLambdaBodies.secondBody;
        fifthLambda = new b_2(-329196554, fifthBody, false);
    }
}
