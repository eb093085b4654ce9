/*
 * Exposes a reset hook for path counters that leaves its argument unchanged.
 */
package unnamed;

import org.apache.commons.io.file.Counters;

public abstract class PathCountersUtil {

    public static void reset(Counters.PathCounters pathCounters) {
        // Intentionally does nothing.
    }

}
