/*
 * Guava ordering that puts nulls after all non-null values and passes pairs of non-nulls to the
 * wrapped ordering. Its null-placement methods return rewrapped orderings rather than nesting
 * wrappers: nullsLast returns this, and nullsFirst returns the delegate's own nullsFirst.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class NullsLastOrdering extends Ordering implements Serializable {
   public final Ordering delegate;
   @GwtIncompatible
   @J2ktIncompatible
   private static final long serialVersionUID = 0L;

   public NullsLastOrdering(Ordering delegate) {
      this.delegate = delegate;
   }

   @Override
   public final int compare(Object left, Object right) {
      // The same reference, including two nulls, gives 0, and compare(null, x) gives 1, so null
      // sorts last.
      if (left == right) {
         return 0;
      } else if (left == null) {
         return 1;
      } else {
         return right == null ? -1 : this.delegate.compare(left, right);
      }
   }

   @Override
   public final Ordering reverse() {
      // Reversing also flips where nulls go, so nulls come first in the reversed ordering.
      return this.delegate.reverse().nullsFirst();
   }

   @Override
   public final Ordering nullsFirst() {
      return this.delegate.nullsFirst();
   }

   @Override
   public final Ordering nullsLast() {
      return this;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof NullsLastOrdering)) {
         return false;
      } else {
         NullsLastOrdering that = (NullsLastOrdering)other;
         return this.delegate.equals(that.delegate);
      }
   }

   @Override
   public final int hashCode() {
      // XOR with a fixed non-zero constant keeps the hash consistent with equals but different
      // from the delegate's own hash.
      return this.delegate.hashCode() ^ -921210296;
   }

   @Override
   public final String toString() {
      return this.delegate + ".nullsLast()";
   }
}
