/*
 * Adapts a Runnable into a Callable that runs the task and then returns a result fixed at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final int mode;
    public final Runnable task;
    public final Object result;
    public RunnableCallable(int mode, Object result, Runnable task) {
        this.mode = mode;
        this.task = task;
        this.result = result;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                this.task.run();
                break;
            default:
                this.task.run();
                break;
        }
        // Returned after run finishes, even if it is null. An exception from run propagates and
        // skips this return.
        return this.result;
    }
}
