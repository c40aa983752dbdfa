/*
 * Pairs a FunctionClassKind with an arity as a value object: two instances are equal when both the
 * kind (compared by reference, as enum constants are) and the arity match.
 */
package type.kinds;

public final class KindWithArity {
   public final FunctionClassKind kind;
   public final int arity;

   public KindWithArity(final FunctionClassKind kind, final int arity) {
      super();
      this.kind = kind;
      this.arity = arity;
   }

   @Override
    public final boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KindWithArity)) {
         return false;
      } else {
         KindWithArity that = (KindWithArity) other;
         if (this.kind != that.kind) {
            return false;
         } else {
            return this.arity == that.arity;
         }
      }
   }

   @Override
    public final int hashCode() {
      // Multiplies the kind's hash by 31 and adds the arity, since Integer.hashCode returns the
      // int itself, so (Function, 2) and (Function, 3) hash exactly one apart.
      return this.kind.hashCode() * 31 + Integer.hashCode(this.arity);
   }

   @Override
    public final String toString() {
      return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ')';
   }
}
