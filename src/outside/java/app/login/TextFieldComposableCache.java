/*
 * Three static composable lambdas built once at class load: one wraps
 * ButtonContentLambda.textField and two wrap PasswordFieldLambda members, each under its own fixed
 * key.
 */
package app.login;

import composables.ComposableLambda;

public abstract class TextFieldComposableCache {

    public static final ComposableLambda first = new ComposableLambda(-1852186174, ButtonContentLambda.textField, false);

    public static final ComposableLambda second = new ComposableLambda(1548555235, PasswordFieldLambda.first, false);

    public static final ComposableLambda third = new ComposableLambda(2063987336, PasswordFieldLambda.second, false);
}
