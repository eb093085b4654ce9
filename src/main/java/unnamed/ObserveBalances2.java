/*
 * Shared single instance: every ObserveBalances2 equals every other, all share one fixed hash
 * code, and toString prints ObserveBalances.
 */
package unnamed;

public final class ObserveBalances2 extends CoroutineUtils {
   public static final ObserveBalances2 INSTANCE = new ObserveBalances2();

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      if (!(obj instanceof ObserveBalances2)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return -461311228;
   }

   @Override
   public final String toString() {
      return "ObserveBalances";
   }
}
