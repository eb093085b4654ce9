/*
 * Returns the shared MonotonicFrameClock.Key coroutine context key. The clock argument is ignored,
 * so every call, even one with null, yields the same key.
 */
package unnamed;

import androidx.compose.runtime.MonotonicFrameClock;

public abstract class MonotonicFrameClockKeys {
    public static kotlin.coroutines.f clockKeyOf(MonotonicFrameClock clock) {
        return MonotonicFrameClock.Key;
    }

    // Delegates to clockKeyOf.
    public static kotlin.coroutines.f keyOf(MonotonicFrameClock clock) {
        return clockKeyOf(clock);
    }

    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
    }
}
