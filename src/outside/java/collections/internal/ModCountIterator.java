/*
 * Iterates over the single element of a SingleElementCollection and throws
 * ConcurrentModificationException if the owner's modification count differs from the one read when
 * the iterator was created.
 */
package collections.internal;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ModCountIterator implements Iterator {
   public final int expectedModCount;
   public boolean consumed;
   public final SingleElementCollection owner;

   public ModCountIterator(final SingleElementCollection owner) {
      super();
      this.owner = owner;
      // Taken once here; every later checkModCount compares the owner's current count against this
      // snapshot.
      this.expectedModCount = SingleElementCollection.modCountAtCreation(owner);
   }

   public final void checkModCount() {
      if (SingleElementCollection.currentModCount(this.owner) != this.expectedModCount) {
         throw new ConcurrentModificationException("ModCount: " + SingleElementCollection.modCountForMessage(this.owner) + "; expected: " + this.expectedModCount);
      }
   }

   @Override
    public final boolean hasNext() {
      return !this.consumed;
   }

   @Override
    public final Object next() {
      // After the first next, hasNext is false and any further next throws NoSuchElementException
      // before the mod-count check runs.
      if (this.consumed) {
         throw new NoSuchElementException();
      } else {
         this.consumed = true;
         // Marked consumed before the check, so if the check throws, the iterator is already
         // spent.
         this.checkModCount();
         return this.owner.element;
      }
   }

   @Override
    public final void remove() {
      // Checks the mod count first, so a stale iterator throws instead of clearing the owner.
      this.checkModCount();
      this.owner.clear();
   }
}
