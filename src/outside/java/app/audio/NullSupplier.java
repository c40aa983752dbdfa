/*
 * A Supplier that yields null on every get call.
 */
package app.audio;

import supply.Supplier;

public final class NullSupplier implements Supplier {
    @Override
    public final Object get() { return null; }
}
