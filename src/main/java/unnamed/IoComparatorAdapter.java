/*
 * Adapts an Apache Commons IO IOComparator to a plain java.util.Comparator, choosing one of four
 * delegating helpers by a fixed mode.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.IOStream;

public final class IoComparatorAdapter implements Comparator {
   public final int mode;
   public final IOComparator comparator;

   public IoComparatorAdapter(IOComparator comparator, int mode) {
      this.mode = mode;
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object left, Object right) {
      // Mode 0 goes through IOComparators.compareUnchecked, and modes 1 and 2 use IOStream.i0 and
      // b0. Any other value, negatives included, uses a0.
      switch (this.mode) {
         case 0:
            return IOComparators.compareUnchecked(this.comparator, left, right);
         case 1:
            return IOStream.i0(this.comparator, left, right);
         case 2:
            return IOStream.b0(this.comparator, left, right);
         default:
            return IOStream.a0(this.comparator, left, right);
      }
   }
}
