/*
 * A holder for a mutable count compared by value, with matching hashCode and toString.
 */
package counter;

public final class DeltaCounter {
   /**
    * Public and mutable, so equality and hash change as count changes; avoid mutating one while it
    * sits in a hash-based collection.
    */
   public int count = 0;

   public DeltaCounter() {
      this(0);
   }

   // The argument is not stored; the count always starts at 0.
   public DeltaCounter(int initialCount) {
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeltaCounter)) {
         return false;
      } else {
         DeltaCounter counter = (DeltaCounter)other;
         return this.count == counter.count;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.count);
   }

   @Override
   public String toString() {
      return androidx.activity.b_2.i(new StringBuilder("DeltaCounter(count="), this.count, ')');
   }
}
