/*
 * Schedules a BiFunction2 task and returns a ScheduledFuture for tracking or cancelling it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler2 {
    ScheduledFuture schedule(BiFunction2 task);
}
