/*
 * Callable that, on call, returns WorkerWrapper.c for kind 0 or WorkerWrapper.b for any other
 * kind, applied to the captured WorkerWrapper.
 */
package unnamed;

import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

public final class WorkerWrapperCallable implements Callable {
    public final int kind;
    public final WorkerWrapper workerWrapper;

    /**
     * The int picks which static WorkerWrapper method call runs.
     */
    public WorkerWrapperCallable(WorkerWrapper workerWrapper, int i) {
        this.kind = i;
        this.workerWrapper = workerWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return WorkerWrapper.c(this.workerWrapper);
            default:
                return WorkerWrapper.b(this.workerWrapper);
        }
    }
}
