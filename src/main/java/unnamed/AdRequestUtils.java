/*
 * Static helper that takes a zzfbp value and declares an int code result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfbp;

public abstract class AdRequestUtils {
    public static int toCode(zzfbp errorReason) {
        throw null;
    }
}
