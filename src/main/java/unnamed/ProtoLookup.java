/*
 * Returns the zzidp at index i of a zzidk container through zze_3.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzidk;
import com.google.android.gms.internal.ads.zzidp;

public abstract class ProtoLookup {
    public static zzidp getItem(zzidk container, int i) {
        return container.zze_3(i);
    }
}
