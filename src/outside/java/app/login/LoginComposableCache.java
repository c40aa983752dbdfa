/*
 * Two static composable lambdas wrapping ButtonContentLambda members, each under its own fixed key
 * and built once at class load.
 */
package app.login;

import composables.ComposableLambda;

public abstract class LoginComposableCache {

    public static final ComposableLambda first = new ComposableLambda(881957159, ButtonContentLambda.loginFirst, false);

    public static final ComposableLambda second = new ComposableLambda(-1342268354, ButtonContentLambda.loginSecond, false);
}
