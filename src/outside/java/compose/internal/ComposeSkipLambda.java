/*
 * A two-argument function with two shared instances that differ only by kind, and both branches
 * run the same code.
 */
package compose.internal;

import functions.Function2;

import runtime.Composer;

import base.Unit;

public final class ComposeSkipLambda implements Function2 {

   public static final ComposeSkipLambda skippable = new ComposeSkipLambda(0);
   public static final ComposeSkipLambda nonSkippable = new ComposeSkipLambda(1);
   public final int kind;

   public ComposeSkipLambda(final int kind) { this.kind = kind; }

   @Override
    public final Object invoke(final Object composer, final Object eventDetail) {
      switch (this.kind) {
         case 0:
            Composer composer2 = (Composer) composer;
            // Skips only when the low two bits of eventDetail equal 2 and the composer is
            // skipping: 6 (binary 110) passes the bit test, while 3 (binary 11) does not. Either
            // way the result is Unit.
            if ((((Number) eventDetail).intValue() & 3) == 2 && composer2.getSkipping()) {
               composer2.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         default:
            Composer composer3 = (Composer) composer;
            if ((((Number) eventDetail).intValue() & 3) == 2 && composer3.getSkipping()) {
               composer3.skipToGroupEnd();
            }

            return Unit.INSTANCE;
      }
    }
}
