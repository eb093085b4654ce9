/*
 * Scheduler variant that, for each call, schedules the stored Runnable on the given scheduler
 * inside a DispatchRunnable that also carries the observer. It returns the scheduler's
 * Disposable2.
 */
package unnamed;

public final class ScheduledRunnableTask extends Scheduler {

    public final Runnable task;

    @Override
    public final Disposable2 scheduleTask(final AbstractScheduler scheduler, final CompletableObserver completableObserver)
    {
        return scheduler.schedule(new DispatchRunnable(16, this.task, false, completableObserver));
    }

    public ScheduledRunnableTask(final Runnable runnable)
    {
        super();
        this.task = runnable;
    }
}
