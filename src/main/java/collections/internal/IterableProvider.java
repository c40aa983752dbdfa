/*
 * Declares one operation that turns any source object into a raw Iterable.
 */
package collections.internal;

public interface IterableProvider {

   Iterable iterate(Object source);
}
