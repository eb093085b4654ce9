/*
 * Schedules a fixed task on the AbstractScheduler given to schedule, to run after delay in unit,
 * wrapped in a DispatchRunnable together with the CompletableObserver; the scheduler's Disposable2
 * is returned as is.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ScheduleDelayed extends Scheduler {
    public final long delay;
    public final Runnable task;
    public final TimeUnit unit;

    public ScheduleDelayed(Runnable runnable, long j, TimeUnit timeUnit) {
        this.task = runnable;
        this.delay = j;
        this.unit = timeUnit;
    }

    @Override // unnamed.Scheduler
    public final Disposable2 schedule(AbstractScheduler abstractScheduler, CompletableObserver completableObserver) {
        return abstractScheduler.schedule(new DispatchRunnable(16, this.task, false, completableObserver), this.delay, this.unit);
    }
}
