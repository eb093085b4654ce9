/*
 * Immutable ValueSource holding a count and a timestamp fixed at construction; both getters return
 * the stored values unchanged.
 */
package unnamed;

/** A counter tied to a timestamp. */
public final class TimestampedCounter implements ValueSource {
    public final long timestamp;
    public final int count;

    public TimestampedCounter(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }
}
