/*
 * ThreadPoolExecutor whose constructor fixes a mode: the overload taking a ThreadFactory sets mode
 * 0, which wraps submitted runnables in PrioritizedFutureTask, and the other overload keeps the
 * standard submit. close passes the pool to an ExecutorShutdowns helper chosen by the same mode,
 * so the executor can be used in try-with-resources.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ShutdownableExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public final int mode;

    public ShutdownableExecutor(int n, int n2, long l, TimeUnit timeUnit, BlockingQueue blockingQueue) {
        super(n, n2, l, timeUnit, blockingQueue);
        this.mode = 1;
    }

    public ShutdownableExecutor(int n, int n2, long l, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory) {
        super(n, n2, l, timeUnit, blockingQueue, threadFactory);
        this.mode = 0;
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                ExecutorShutdowns.closePriorityExecutor(this);
                return;
            default:
                ExecutorShutdowns.closeExecutor(this);
                return;
        }
    }

    /**
     * Sets both core and maximum size to n, giving a fixed-size pool.
     */
    public void setPoolSize(int n) {
        super.setCorePoolSize(n);
        super.setMaximumPoolSize(n);
    }

    @Override
    public Future submit(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // In mode 0 the runnable must be a PrioritizedRunnable, or this cast throws
                // ClassCastException.
                PrioritizedFutureTask prioritizedFutureTask = new PrioritizedFutureTask((PrioritizedRunnable) runnable);
                this.execute(prioritizedFutureTask);
                return prioritizedFutureTask;
        }
        return super.submit(runnable);
    }
}
