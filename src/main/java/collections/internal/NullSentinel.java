/*
 * A marker object whose only behaviour is printing itself as NULL_VALUE.
 */
package collections.internal;

public final class NullSentinel {
   @Override
   public final String toString() {
      return "NULL_VALUE";
   }
}
