/*
 * Returns the time the calling thread has spent running, in milliseconds, as reported by
 * SystemClock.currentThreadTimeMillis.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.util.Clock;

public abstract class ThreadTimeClocks {
    public static long currentThreadTimeMillis(Clock clock) {
        return SystemClock.currentThreadTimeMillis();
    }
}
