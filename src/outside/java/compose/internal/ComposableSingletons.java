/*
 * Holds three KeyedLambda instances created once at class load, each pairing a fixed integer key
 * with a shared lambda object and a false flag.
 */
package compose.internal;

import lambdas.KeyedLambda;

public abstract class ComposableSingletons {

   public static final KeyedLambda skippableLambda = new KeyedLambda(1680245053, ComposeSkipLambda.skippable, false);
   public static final KeyedLambda nonSkippableLambda = new KeyedLambda(1206219070, ComposeSkipLambda.nonSkippable, false);
   public static final KeyedLambda unitLambda = new KeyedLambda(-875846606, ComposeContentLambda.instance, false);
}
