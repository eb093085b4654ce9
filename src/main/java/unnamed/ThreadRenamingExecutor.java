/*
 * ScheduledExecutorService decorator that wraps each task with Guava's Callables.threadRenaming,
 * so the worker thread carries the name from nameSupplier while the task runs and gets its old
 * name back afterwards. wrapRunnable and wrapCallable override the wrapping hooks of the
 * Forwarding2 base. The four scheduling methods wrap the task themselves and hand it to delegate2.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ThreadRenamingExecutor extends Forwarding2 implements ScheduledExecutorService {
    public final Supplier nameSupplier;
    /**
     * The same executor that was passed to the base, kept here so the scheduling overrides can
     * call it directly.
     */
    public final ScheduledExecutorService delegate2;

    public ThreadRenamingExecutor(ScheduledExecutorService delegate, Supplier nameSupplier) {
        super(delegate);
        this.nameSupplier = nameSupplier;
        this.delegate2 = delegate;
    }

    @Override
    public final void close() {
        // Passes this wrapper, not delegate2, to ExecutorShutdowns.shutdownOwnerAndAwait.
        ExecutorShutdowns.shutdownOwnerAndAwait(this);
    }

    @Override
    public final Runnable wrapRunnable(Runnable runnable) {
        // The supplier is read each time the task runs, not when it is wrapped, so a changing name
        // takes effect on later runs.
        return Callables.threadRenaming(runnable, this.nameSupplier);
    }

    @Override
    public final Callable wrapCallable(Callable callable) {
        return Callables.threadRenaming(callable, this.nameSupplier);
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        // Only the task is wrapped: delay and unit reach delegate2 unchanged, and the future
        // returned is delegate2's own.
        Callable threadRenaming = Callables.threadRenaming(callable, this.nameSupplier);
        return this.delegate2.schedule(threadRenaming, delay, timeUnit);
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        Runnable threadRenaming = Callables.threadRenaming(runnable, this.nameSupplier);
        return this.delegate2.scheduleAtFixedRate(threadRenaming, initialDelay, period, timeUnit);
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        Runnable threadRenaming = Callables.threadRenaming(runnable, this.nameSupplier);
        return this.delegate2.scheduleWithFixedDelay(threadRenaming, initialDelay, delay, timeUnit);
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        Runnable threadRenaming = Callables.threadRenaming(runnable, this.nameSupplier);
        return this.delegate2.schedule(threadRenaming, delay, timeUnit);
    }
}
