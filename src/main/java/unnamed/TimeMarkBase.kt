package unnamed

import kotlin.time.TimeMark

public abstract class TimeMarkBase : TimeMark, Comparable<TimeMark> {

    public companion object {
        @JvmStatic
        public fun addToNow(offset: Long): Long {
            // The clock is read before the infinity check, so it is read even when the result does
            // not use it.
            val now = MonotonicClock.read()
            // a reading of Long.MAX_VALUE or Long.MIN_VALUE stands for an infinite mark
            if (((offset - 1L) or 1L) == Long.MAX_VALUE) {
                return negateDuration(infiniteDurationOf(offset))
            }
            return saturatingDifference(now, offset, ClockUnit.NANOSECONDS)
        }
    }
}
