/*
 * A Runnable that, when run, hands the task and listener to the executor's delegate, wrapped in a
 * FutureRunnable whose mode depends on kind.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final BiFunction2 listener;
    public final int kind;
    public final Runnable task;
    public final DelegatingScheduledExecutor executor;

    public ExecutorTask(DelegatingScheduledExecutor delegatingScheduledExecutor, Runnable runnable, BiFunction2 biFunction2, int i) {
        this.kind = i;
        this.executor = delegatingScheduledExecutor;
        this.task = runnable;
        this.listener = biFunction2;
    }

    @Override
    public final void run() {
        // The mapping is not by equal value: kind 0 gives mode 0, kind 1 gives mode 2, and any
        // other kind gives mode 1.
        switch (this.kind) {
            case 0:
                this.executor.delegate.execute(new FutureRunnable(this.task, this.listener, 0));
                break;
            case 1:
                this.executor.delegate.execute(new FutureRunnable(this.task, this.listener, 2));
                break;
            default:
                this.executor.delegate.execute(new FutureRunnable(this.task, this.listener, 1));
                break;
        }
    }
}
