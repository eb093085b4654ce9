/*
 * Small int and long sums used to compute sizes.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpv;

public abstract class SizeCalculator {
   /**
    * Counts decimal characters with the sign included, so value -42 with extra 3 gives 6.
    */
   public static int intFieldSize(int value, int extra) {
      int digits = String.valueOf(value).length();
      return extra + digits;
   }

   public static int taggedVarintSize(int tag, int first, int second) {
      tag = zzpv.zzC(tag);
      return second + first + tag;
   }

   /**
    * With count 2, size 3, extra 4 and factor 5, the result is 5 * 10 = 50; overflow wraps
    * silently.
    */
   public static long computeLongSize(long count, long size, long extra, long factor) {
      count = count * size + extra;
      return factor * count;
   }
}
