/*
 * Forwards the index to the container's zzd_3 and returns its zzmn result unchanged.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmg;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class MeasurementFlagAccessor {
    public static zzmn getValue(zzmg container, int index) {
        return container.zzd_3(index);
    }
}
