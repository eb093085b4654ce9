/*
 * Static helpers that forward to a zzdmk: extractValue returns its zza_3 result, and the other two
 * pass one part into it and hand back the same source, typed as zzdbd, for chaining.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfhf;

public abstract class AdsComponentHelper {

    public static Object extractValue(zzdmk source) {
        return source.zza_3();
    }

    public static zzdbd withFirstPart(zzdmk source, zzfgj firstPart) {
        source.zzb(firstPart);
        return source;
    }

    public static zzdbd withSecondPart(zzdmk source, zzfhf secondPart) {
        source.zzc(secondPart);
        return source;
    }
}
