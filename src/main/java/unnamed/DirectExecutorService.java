/*
 * Runs each submitted task synchronously on the calling thread and tracks how many are in
 * progress, so other threads can observe shutdown and termination. All state changes happen under
 * lock. execute increments activeTaskCount before running a task, and onTaskFinished decrements it
 * afterward, waking waiters when it reaches zero. The executor counts as terminated once shutdown
 * is set and no task is still running.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class DirectExecutorService extends AbstractListeningExecutorService {
    /**
     * Counts the tasks currently inside execute on any thread; guarded by lock.
     */
    public int activeTaskCount = 0;
    public final Object lock = new Object();
    public boolean shutdown = false;

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        long nanos = timeUnit.toNanos(timeout);
        synchronized (this.lock) {
            while (true) {
                if (!this.shutdown || this.activeTaskCount != 0) {
                    if (nanos <= 0) {
                        return false;
                    }
                    long nanoTime = System.nanoTime();
                    // The remaining time is recomputed after each wait, so spurious or early
                    // wakeups still keep the total wait within the timeout.
                    TimeUnit.NANOSECONDS.timedWait(this.lock, nanos);
                    nanos -= System.nanoTime() - nanoTime;
                } else {
                    return true;
                }
            }
        }
    }

    public final void onTaskFinished() {
        synchronized (this.lock) {
            int remaining = this.activeTaskCount - 1;
            this.activeTaskCount = remaining;
            if (remaining == 0) {
                this.lock.notifyAll();
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            if (this.shutdown) {
                throw new RejectedExecutionException("Executor already shutdown");
            }
            // The count changes inside the lock, but run() is called outside it, so concurrent
            // callers can run their tasks in parallel.
            this.activeTaskCount++;
        }
        try {
            runnable.run();
        } finally {
            // The finally block makes the count drop even when the task throws.
            onTaskFinished();
        }
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        boolean result;
        synchronized (this.lock) {
            result = this.shutdown;
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        boolean result;
        synchronized (this.lock) {
            if (this.shutdown && this.activeTaskCount == 0) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        synchronized (this.lock) {
            this.shutdown = true;
            if (this.activeTaskCount == 0) {
                // Wakes awaitTermination callers at once when nothing is running; otherwise the
                // last onTaskFinished call wakes them.
                this.lock.notifyAll();
            }
        }
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        shutdown();
        // Tasks are never queued, so there is never anything pending to hand back.
        return ImmutableList.of();
    }
}
