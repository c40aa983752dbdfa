/*
 * Two-variant callback that takes a composer and an int of flags, fetches a string with k5.b_2.V,
 * and passes that string to t2_2.b together with typography.k from the y2_2 that composer.k
 * returns. Variant 0 and every other variant run the same steps and differ only in the integer
 * passed to k5.b_2.V. The two static instances cover variants 0 and 1 and are shared through
 * ComposableLambdas.
 */
package app.assistant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.t2_2;
import y0.y2_2;
import y0.z2_2;

public final class ContentLambda implements Function2 {

    /**
     * Only 0 is tested; any other value selects the default branch.
     */
    public final int variant;

    public static final ContentLambda contentLambda = new ContentLambda(0);

    public static final ContentLambda altContentLambda = new ContentLambda(1);

    public ContentLambda(int representation) {
        this.variant = representation;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0: {
                B0.o_2 composer;
                composer = (B0.o_2) composerObject;
                // Text is passed on unless the low two bits of the flags equal 2 and composer.x()
                // returns true. For example, flags 6 give 6 & 3 = 2, so x() decides; flags 5 give
                // 1, so the text is passed on and x() is never called.
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.x()) {
                    String text = k5.b_2.V(2131821379, composer);
                    y2_2 typography = (y2_2) composer.k(z2_2.a);
                    t2_2.b(text,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            typography.k,
                            composer,
                            0,
                            0,
                            65534);
                } else {
                    // Reached only when the low bits of the flags are 2 and x() is true; then
                    // composer.L() runs and nothing is passed to t2_2.b.
                    composer.L();
                }
                return Unit.INSTANCE;
            }
            default: {
                B0.o_2 composer;
                composer = (B0.o_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.x()) {
                    String text = k5.b_2.V(2131820687, composer);
                    y2_2 typography = (y2_2) composer.k(z2_2.a);
                    t2_2.b(text,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            typography.k,
                            composer,
                            0,
                            0,
                            65534);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
