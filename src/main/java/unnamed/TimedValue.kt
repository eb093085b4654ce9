package unnamed

import kotlin.time.Duration

/**
 * A value paired with a duration.
 *
 * @property value the value.
 * @property duration the duration associated with the value.
 */
public class TimedValue<out T>(
    public val value: T,
    public val duration: Duration,
) {
    override fun toString(): String = "TimedValue(value=$value, duration=$duration)"

    /**
     * Two instances are equal only when both the value and the duration match.
     */
    override fun equals(other: Any?): Boolean =
        other is TimedValue<*> &&
            value == other.value &&
            duration == other.duration

    /**
     * A null value hashes as 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = 31 * (value?.hashCode() ?: 0) + duration.hashCode()
}
