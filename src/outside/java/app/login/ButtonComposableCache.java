/*
 * Holds one static composable lambda wrapping ButtonContentLambda.okButton, created once under a
 * fixed key.
 */
package app.login;

import composables.ComposableLambda;

public abstract class ButtonComposableCache {

    public static final ComposableLambda content = new ComposableLambda(396614723, ButtonContentLambda.okButton, false);
}
