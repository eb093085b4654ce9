/*
 * Returns the shared immutable empty map from Collections without reading source.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhi;

import java.util.Collections;
import java.util.Map;

public abstract class EmptyMapProvider {
    public static Map emptyMap(zzhi source) {
        return Collections.emptyMap();
    }
}
