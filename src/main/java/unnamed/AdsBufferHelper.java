/*
 * Passes the index straight to the source's zze_3 and returns the zzidp it yields, unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzidg;
import com.google.android.gms.internal.ads.zzidp;

public abstract class AdsBufferHelper {
    public static zzidp getBuffer(zzidg source, int i) {
        return source.zze_3(i);
    }
}
