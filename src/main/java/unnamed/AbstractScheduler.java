package unnamed;

import java.util.concurrent.TimeUnit;

/** Base class for Scheduler with helper methods that utilize Disposable-based scheduling */
public abstract class AbstractScheduler implements Disposable2 {

    /**
     * Schedules a Runnable for execution on a worker.
     *
     * @param run the Runnable to execute
     * @return The Disposable instance that let's one cancel this particular task.
     */
    public Disposable2 schedule(final Runnable run) {
        return schedule(run, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules an Runnable for execution at some point in the future specified by a delay.
     *
     * @param run   the Runnable to execute, not null
     * @param delay the time from now to delay execution
     * @param unit  the unit of time the delay is measured in
     * @return the Disposable instance to cancel the task before its execution.
     */
    public abstract Disposable2 schedule(Runnable run, long delay, TimeUnit unit);

    /**
     * Returns the 'current time' of the Scheduler in the specified time unit.
     *
     * @param unit the time unit
     * @return the 'current time' in the specified time unit
     */
    public long now(final TimeUnit unit) { return Scheduler2.computeNow(unit); }

    /** Starts a periodic execution on this Scheduler. */
    public Disposable2 schedulePeriodically(
            final Runnable run,
            final long initial,
            final long period,
            final TimeUnit unit
    ) {

        // The inner holder receives the first scheduled task's handle; the outer one wraps it and
        // is what the caller gets back to cancel the whole periodic run.
        final ExecutorHolder periodicDirectTask = new ExecutorHolder();
        final ExecutorHolder periodicTask = new ExecutorHolder(periodicDirectTask);

        Preconditions2.requireNonNull(run, "run is null");

        // The period in nanoseconds, e.g. 2 seconds gives 2,000,000,000; each repeat is placed
        // relative to firstNs using this step.
        final long startInNs = unit.toNanos(period);

        final long now = now(TimeUnit.NANOSECONDS);
        // Absolute due time of the first run on this scheduler's clock, e.g. now plus an initial
        // delay of 500 ms gives now + 500,000,000.
        final long firstNs = now + unit.toNanos(initial);

        final Disposable2 d = schedule(
                new PeriodicTask(this, firstNs, run, now, periodicTask, startInNs),
                initial,
                unit
        );
        // A rejected schedule returns the empty disposable; it is handed back as is, so no holder
        // is returned and no repeat is set up.
        if (d == EmptyDisposable2.INSTANCE) return d;

        DisposableHelper2.replace(periodicDirectTask, d);
        return periodicTask;
    }
}
