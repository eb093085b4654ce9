/*
 * Static sink that takes an event argument and ignores it, so calling it has no effect.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaeq;

public abstract class AdEventNoOp {
    public static void consume(zzaeq event) {
        //no-op
    }
}
