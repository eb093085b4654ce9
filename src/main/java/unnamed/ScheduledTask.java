/*
 * Represents a runnable due at a time in milliseconds. Tasks sort with the earliest time first,
 * and the lower sequence number wins a tie. The cancelled flag is volatile, so a change made on
 * one thread is seen by others.
 */
package unnamed;

public final class ScheduledTask implements Comparable {
    public final long runAtMillis;
    public final int sequence;
    public volatile boolean cancelled;
    public final Runnable task;

    /**
     * The Long is unboxed, so a null time throws NullPointerException.
     */
    public ScheduledTask(Runnable runnable, Long l, int i) {
        this.task = runnable;
        this.runAtMillis = l;
        this.sequence = i;
    }

    // Orders by run time, then by sequence number.
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ScheduledTask scheduledTask = (ScheduledTask) obj;
        long runAt = this.runAtMillis;
        long otherRunAt = scheduledTask.runAtMillis;
        // Example: times 100 and 200 give -1. Equal times fall through to the sequence comparison,
        // so 100 with sequence 3 sorts before 100 with sequence 5.
        int byTime = runAt < otherRunAt ? -1 : runAt > otherRunAt ? 1 : 0;
        if (byTime == 0) {
            int otherSequence = scheduledTask.sequence;
            int sequence = this.sequence;
            if (sequence < otherSequence) {
                return -1;
            }
            return sequence > otherSequence ? 1 : 0;
        }
        return byTime;
    }
}
