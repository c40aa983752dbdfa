/*
 * Holds one y_2 reference, set once in the constructor.
 */
package t9;

import x9.y_2;

public final class h_2 {
    public final y_2 a;

    public h_2(y_2 a) {
        this.a = a;
    }
}
