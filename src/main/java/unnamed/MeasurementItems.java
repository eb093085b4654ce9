/*
 * Static helper that returns the element at index from items by calling zzd_3, with no range check
 * of its own.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.internal.measurement.zzmn;

public abstract class MeasurementItems {

    public static zzmn getItemAt(final zzmm items, final int index) {

        return items.zzd_3(index);
    }
}
