/*
 * Static shortcut returning the zzidp at a position of a zzidf via zze_3.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzidf;
import com.google.android.gms.internal.ads.zzidp;

public abstract class RequestItemHelper {
    public static zzidp getRequestItem(zzidf request, int position) {
        return request.zze_3(position);
    }
}
