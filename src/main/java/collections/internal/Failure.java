/*
 * Wraps a Throwable so it can be carried as an ordinary value, and prints as that exception's own
 * string form.
 */
package collections.internal;

public final class Failure {
   public final Throwable exception;

   public Failure(Throwable exception) {
      this.exception = exception;
   }

   @Override
    public final String toString() {
      return this.exception.toString();
   }
}
