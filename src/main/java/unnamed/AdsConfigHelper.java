/*
 * The static applyConfig has an empty body, so a call changes neither the target nor the config.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzpy;
import com.google.android.gms.internal.ads.zzqk;

public abstract class AdsConfigHelper {
    public static void applyConfig(zzqk target, zzpy config) {
    }
}
