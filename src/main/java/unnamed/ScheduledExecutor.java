/*
 * Runs submitted Runnables one at a time on a supplied Executor. schedule enqueues a wrapped task,
 * and only when the wip counter moves up from zero does it hand this object to the executor. run
 * then drains the queue until wip falls back to zero. Delayed tasks skip the queue and are timed
 * by the executor itself when it is a ScheduledExecutorService, or by ExecutorSchedulers.helper
 * otherwise. The disposed flag, set by dispose or by a rejected submission, stops draining and new
 * scheduling.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScheduledExecutor
extends AbstractScheduler
implements Runnable {
    public final Executor executor;
    public final boolean delayErrors;
    public final MultiRoleHolder queue;
    public volatile boolean disposed;
    /**
     * Counts schedule and dispose calls not yet matched by the drain; zero means no drain is
     * queued or running.
     */
    public final AtomicInteger wip = new AtomicInteger();
    public final DisposableBag disposables = new DisposableBag();

    public ScheduledExecutor(Executor executor, boolean delayErrors) {
        this.executor = executor;
        this.queue = new MultiRoleHolder(19);
        this.delayErrors = delayErrors;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.disposables.dispose();
            // If no drain is active, this thread clears the queue; otherwise the running drain
            // sees disposed and clears it.
            if (this.wip.getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void run() {
        MultiRoleHolder multiRoleHolder = this.queue;
        // Example: two tasks queued before the drain starts leave wip at 2. Both run, and the
        // empty poll subtracts 1, leaving 1. The loop polls again, and the next subtraction
        // reaches 0 and ends the drain.
        int missed = 1;
        drain: while (!this.disposed) {
            do {
                Runnable runnable = (Runnable)multiRoleHolder.poll();
                if (runnable == null) {
                    if (this.disposed) {
                        multiRoleHolder.clear();
                        return;
                    }
                    missed = this.wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    continue drain;
                }
                runnable.run();
            } while (!this.disposed);
            // Reached when a task disposes the scheduler; the remaining tasks are dropped.
            multiRoleHolder.clear();
            return;
        }
        multiRoleHolder.clear();
    }

    @Override
    public final Disposable2 schedule(Runnable runnable) {
        Disposable2 task;
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        if (this.disposed) {
            return emptyDisposable;
        }
        Preconditions2.checkNotNull(runnable, "run is null");
        // With delayErrors the task is registered in disposables so dispose also reaches it;
        // otherwise it is not tracked.
        if (this.delayErrors) {
            TrackedRunnable trackedRunnable;
            task = trackedRunnable = new TrackedRunnable(runnable, this.disposables);
            this.disposables.add(trackedRunnable);
        } else {
            task = new UntrackedRunnable(runnable);
        }
        this.queue.offer(task);
        // Only the call that lifts wip from zero submits a drain; later calls leave their task for
        // the running one.
        if (this.wip.getAndIncrement() == 0) {
            try {
                this.executor.execute(this);
            }
            catch (RejectedExecutionException rejectedExecutionException) {
                this.disposed = true;
                this.queue.clear();
                GlideConstants.onError(rejectedExecutionException);
                return emptyDisposable;
            }
        }
        return task;
    }

    @Override
    public final Disposable2 schedule(Runnable runnable, long l, TimeUnit timeUnit) {
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        // Delays of zero or less take the immediate path.
        if (l <= 0L) {
            return this.schedule(runnable);
        }
        if (this.disposed) {
            return emptyDisposable;
        }
        // The returned result wraps holder, and holder receives scheduledTask only after it has
        // been scheduled.
        ExecutorHolder holder = new ExecutorHolder();
        ExecutorHolder result = new ExecutorHolder(holder);
        Preconditions2.checkNotNull(runnable, "run is null");
        ScheduledTask scheduledTask = new ScheduledTask(new DispatchRunnable6(this, result, runnable, 1), this.disposables);
        this.disposables.add(scheduledTask);
        if (this.executor instanceof ScheduledExecutorService) {
            try {
                scheduledTask.setFuture(((ScheduledExecutorService)this.executor).schedule((Callable)scheduledTask, l, timeUnit));
            }
            catch (RejectedExecutionException rejectedExecutionException) {
                this.disposed = true;
                GlideConstants.onError(rejectedExecutionException);
                return emptyDisposable;
            }
        } else {
            // Without a ScheduledExecutorService, ExecutorSchedulers.helper does the waiting, and
            // its disposable is wrapped so that setFuture can accept it.
            Disposable2 delayed = ExecutorSchedulers.helper.scheduleDirect((Runnable)scheduledTask, l, timeUnit);
            scheduledTask.setFuture(new CancellableFuture(delayed));
        }
        DisposableHelper.replace(holder, scheduledTask);
        return result;
    }
}
