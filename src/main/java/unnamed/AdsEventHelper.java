/*
 * Static register hook that takes an ad source and its data; its body is empty.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdo;
import com.google.android.gms.internal.ads.zzqu;

public abstract class AdsEventHelper {
    public static void register(zzqu source, zzdo data) {
    }
}
