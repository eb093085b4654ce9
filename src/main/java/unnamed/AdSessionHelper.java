/*
 * Static helpers taking a zzwv: recordEvent does nothing, getPendingAd always returns null and
 * isReady always returns true, whatever the arguments.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzwv;

public abstract class AdSessionHelper {
    public static void recordEvent(zzwv adSession, zzak event) {}

    public static zzbf getPendingAd(zzwv adSession) {
        return null;
    }

    public static boolean isReady(zzwv adSession) {
        return true;
    }
}
