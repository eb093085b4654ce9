/*
 * A single static helper that fetches the element at an index from a zzmh container through its
 * zzd_3.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmh;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class ConfigValueUtils {
    public static zzmn getItem(zzmh container, int index) {
        return container.zzd_3(index);
    }
}
