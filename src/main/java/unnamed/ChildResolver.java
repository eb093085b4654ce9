/*
 * Returns what zze_3 yields from the source for index i.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzidl;
import com.google.android.gms.internal.ads.zzidp;

public abstract class ChildResolver {
    public static zzidp getChild(zzidl source, int i) {
        return source.zze_3(i);
    }
}
