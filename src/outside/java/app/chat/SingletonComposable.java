/*
 * Four shared callbacks chosen by index, each drawing one fixed element when invoked with a B0.o_2
 * value and an integer. Index 0 draws an h0_2 element with a padded modifier, index 2 a colored
 * one, index 3 a text line, and index 1 nothing. Every branch first checks the integer's low two
 * bits and x(); when both hold, it only calls L().
 */
package app.chat;

import A1.C_2;
import A1.u_2;

import app.theme.AppTypography;
import app.theme.FontSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.K;
import y0.L_2;
import y0.h0_2;
import y0.t2_2;

public final class SingletonComposable implements Function2 {
    public static final SingletonComposable FIRST = new SingletonComposable(0);
    public static final SingletonComposable SECOND = new SingletonComposable(1);
    public static final SingletonComposable THIRD = new SingletonComposable(2);
    public static final SingletonComposable FOURTH = new SingletonComposable(3);
    /**
     * Set once at construction and read only by the switch in invoke.
     */
    public final int index;

    public SingletonComposable(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object innerTextField, Object innerTextField2) {
        // Each branch skips its content when the composer reports that nothing changed
        switch (index) {
            case 0: {
                B0.o_2 composer = (B0.o_2) innerTextField;
                // The test needs the low two bits to equal 2: 2 or 6 pass it and lead to L() when
                // x() is true, while 0, 1 or 3 always draw.
                if ((((Number) innerTextField2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    N0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(N0.n_2.a, 6);
                    h0_2.a(i9.a_2.G(2131231037, composer), k5.b_2.V(2131820731, composer), modifier, 0L, composer, 0x180, 0x8);
                }
                return Unit.INSTANCE;
            }
            // Both paths draw nothing; the only effect is the L() call when the check holds.
            case 1: {
                B0.o_2 composer = (B0.o_2) innerTextField;
                if ((((Number) innerTextField2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                B0.o_2 composer = (B0.o_2) innerTextField;
                if ((((Number) innerTextField2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The color comes from field b of the value read through composer.k(L_2.a);
                    // the other branches pass 0L instead.
                    long color = ((K) composer.k(L_2.a)).b;
                    Z0.b_2 painter = i9.a_2.G(2131231050, composer);
                    N0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.b, 8);
                    h0_2.a(painter, k5.b_2.V(2131820689, composer), modifier, color, composer, 384, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                B0.o_2 composer = (B0.o_2) innerTextField;
                if ((((Number) innerTextField2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    String text = k5.b_2.V(2131820584, composer);
                    u_2 fontFamily = AppTypography.fontFamily;
                    C_2 fontWeight = new C_2(500);
                    // Only text, size, weight and family are set; the remaining arguments are null
                    // or zero.
                    t2_2.b(text, null, FontSizes.heading, 0L, fontWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 0x1B0180, 0, 0x1FF9A);
                }
                return Unit.INSTANCE;
            }
            // None of the four constants uses another index, so this runs only for an instance
            // built with a different number, such as new SingletonComposable(4).
            default: {
                B0.o_2 composer = (B0.o_2) innerTextField;
                if ((((Number) innerTextField2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    h0_2.a(i9.a_2.G(2131231062, composer), k5.b_2.V(2131821309, composer), null, 0L, composer, 0, 0xC);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
