package unnamed

/** A span of chart time, [start] to [end] (ms), as the shapes compare the bars in sight with their own. */
data class LongTimeRange(val start: Long, val end: Long) {
    /** [time] lies in the span, both ends included. */
    operator fun contains(time: Long): Boolean = time in start..end
}
