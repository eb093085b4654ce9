/*
 * Times an interval with System.nanoTime: markStart and markEnd store their readings in valueFirst
 * and valueSecond, and getValue reports the difference between them in whole milliseconds.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

open class DurationMetric(metricType: Sdk.SDKMetric.b) : LongValueMetric(metricType) {

    override fun getValue(): Long {
        return calculateIntervalDuration()
    }

    // nanoseconds between start and end, in milliseconds; a missing mark counts as now
    private fun calculateIntervalDuration(): Long {
        val currentTime = getCurrentTime()
        val start = valueFirst ?: currentTime
        val end = valueSecond ?: currentTime
        // Integer division truncates, so 1,999,999 ns reports as 1 ms.
        return (end - start) / 1_000_000
    }

    open fun markStart() {
        valueFirst = getCurrentTime()
    }

    open fun markEnd() {
        valueSecond = getCurrentTime()
    }

    private fun getCurrentTime(): Long = System.nanoTime()
}
