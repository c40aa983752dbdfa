/*
 * Holds two shared J0.b_2 values, each wrapping one ContentLambda instance with its own integer
 * and false.
 */
package app.assistant;

public abstract class ComposableLambdas {

    public static final J0.b_2 offLambda = new J0.b_2(842049545, ContentLambda.contentLambda, false);

    public static final J0.b_2 onLambda =  new J0.b_2(-1485334478, ContentLambda.altContentLambda, false);
}
