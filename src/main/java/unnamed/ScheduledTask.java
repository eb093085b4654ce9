package unnamed;

/**
 * A runnable scheduled for a time. The sequence number breaks ties between tasks due at the same
 * time.
 */
public final class ScheduledTask implements Comparable {
    public final long runAtMillis;
    public final int sequence;
    public volatile boolean cancelled;
    public final Runnable task;

    public ScheduledTask(Runnable runnable, Long l, int i) {
        this.task = runnable;
        this.runAtMillis = l;
        this.sequence = i;
    }

    // Orders by run time, then by sequence number.
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ScheduledTask scheduledTask = (ScheduledTask) obj;
        long j = this.runAtMillis;
        long j2 = scheduledTask.runAtMillis;
        // Uses explicit comparisons rather than subtraction, so large time differences cannot
        // overflow.
        int i = j < j2 ? -1 : j > j2 ? 1 : 0;
        if (i == 0) {
            int i2 = scheduledTask.sequence;
            int i3 = this.sequence;
            if (i3 < i2) {
                return -1;
            }
            // Tasks with equal time and sequence compare as 0.
            return i3 > i2 ? 1 : 0;
        }
        return i;
    }
}
