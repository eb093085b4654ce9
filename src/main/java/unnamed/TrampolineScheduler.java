/*
 * Runs scheduled tasks on the thread that schedules them, one at a time, by queuing each task and
 * letting only the first active caller drain the queue. wip counts outstanding entries. Disposal
 * stops draining and turns later schedules into no-ops.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends AbstractScheduler {
    public volatile boolean disposed;
    public final PriorityBlockingQueue<ScheduledTask> queue = new PriorityBlockingQueue<>();
    public final AtomicInteger wip = new AtomicInteger();
    public final AtomicInteger sequence = new AtomicInteger();

    @Override
    public final Disposable schedule(Runnable action) {
        return enqueue(action, now(TimeUnit.MILLISECONDS));
    }

    @Override
    public final Disposable schedule(Runnable action, long delay, TimeUnit unit) {
        long now = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
        // The absolute due time orders the queue entry and is also passed to DelayedRunnable.
        return enqueue(new DelayedRunnable(action, this, now), now);
    }

    public final Disposable enqueue(Runnable action, long execTime) {
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        if (this.disposed) {
            return emptyDisposable;
        }
        // Each task gets a new number from a counter that only increases.
        ScheduledTask scheduledTask = new ScheduledTask(action, execTime, this.sequence.incrementAndGet());
        this.queue.add(scheduledTask);
        // Only the caller that moves wip from 0 drains the queue. A task scheduled during
        // draining, even from inside a running task, only raises wip and is picked up by the loop
        // already running. Example: wip is 2 and the queue is empty; addAndGet(-1) gives 1, the
        // loop polls again, and the next empty poll brings wip to 0 and exits.
        if (this.wip.getAndIncrement() == 0) {
            int missed = 1;
            while (!this.disposed) {
                ScheduledTask next = this.queue.poll();
                if (next == null) {
                    int c = this.wip.addAndGet(-missed);
                    missed = c;
                    if (c == 0) {
                        return emptyDisposable;
                    }
                } else if (!next.cancelled) {
                    next.task.run();
                }
            }
            // Once disposed, any tasks still queued are discarded.
            this.queue.clear();
            return emptyDisposable;
        }
        DispatchRunnable dispatchRunnable = new DispatchRunnable(19, this, false, scheduledTask);
        return new RunnableDisposable(dispatchRunnable);
    }

    @Override
    public final void dispose() {
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
