/*
 * Holds a policy check that returns false for every zzlu value it is given.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzlu;

public abstract class AdPolicy {
   public static boolean isAllowed(zzlu value) {
      return false;
   }
}
