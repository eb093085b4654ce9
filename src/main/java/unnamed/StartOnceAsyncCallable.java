/*
 * Wraps an AsyncCallable with a shared ExecutionState, so the wrapped call starts only for the
 * caller that moves that state from NOT_RUN to STARTED.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** {@code AsyncCallable} that runs its callable only if the state moves from NOT_RUN to STARTED. */
public final class StartOnceAsyncCallable implements AsyncCallable {
    public final ExecutionState state;
    public final AsyncCallable callable;

    public StartOnceAsyncCallable(ExecutionState state, AsyncCallable callable) {
        this.state = state;
        this.callable = callable;
    }

    @Override
    public final ListenableFuture call() throws Exception {
        int mode = ExecutionState.defaultMode;
        // A failed compare-and-set, caused by a second call or by a state that has already moved
        // on, yields a cancelled future instead of running the callable.
        if (!state.compareAndSet(TaskState.NOT_RUN, TaskState.STARTED)) {
            return Futures.immediateCancelledFuture();
        }
        return callable.call();
    }

    @Override
    public final String toString() {
        return callable.toString();
    }
}
