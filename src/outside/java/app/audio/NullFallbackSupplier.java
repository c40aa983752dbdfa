/*
 * A Supplier whose get always returns null.
 */
package app.audio;

import supply.Supplier;

public final class NullFallbackSupplier implements Supplier {
    @Override
    public final Object get() { return null; }
}
