/*
 * Task wrapper that runs a non-null Runnable checked at construction. If the Runnable throws, the
 * Throwable is recorded through setException and then rethrown to whoever called run.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class RunnableFutureTask extends FutureTaskBase implements Runnable {
    public final Runnable task;

    public RunnableFutureTask(Runnable runnable) {
        this.task = Preconditions.checkNotNull(runnable);
    }

    @Override
    public final String pendingToString() {
        return "task=[" + this.task + "]";
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable t) {
            setException(t);
            throw t;
        }
    }
}
