/*
 * Wraps every task passed to a delegate ExecutorService. Subclasses define wrapCallable and
 * wrapRunnable, and each submit, execute, invokeAll and invokeAny call wraps its tasks before
 * forwarding them. Lifecycle calls such as shutdown, shutdownNow, awaitTermination and the status
 * queries pass straight through. Close hands this service to
 * ExecutorShutdowns.shutdownRefAndAwait.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingExecutorService2 implements ExecutorService, AutoCloseable {
    /**
     * Set once in the constructor and never null, since checkNotNull rejects a null executor with
     * NullPointerException.
     */
    public final ExecutorService delegate;

    /**
     * Called once per Callable on every submit and invoke call; its result is what the delegate
     * actually runs.
     */
    public abstract Callable wrapCallable(Callable callable);

    public abstract Runnable wrapRunnable(Runnable runnable);

    public ForwardingExecutorService2(ExecutorService executorService) {
        this.delegate = Preconditions.checkNotNull(executorService);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override // java.lang.AutoCloseable
    public void close() {
        ExecutorShutdowns.shutdownRefAndAwait(this);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.delegate.execute(wrapRunnable(runnable));
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        // The delegate runs the wrapped copies, so the returned futures track the wrapped tasks in
        // the collection's iteration order.
        return this.delegate.invokeAll(wrapCallables(collection));
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(wrapCallables(collection));
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    /**
     * Builds the wrapped list in the collection's iteration order, and an empty collection gives
     * an empty list. ImmutableList rejects null, so a null returned by wrapCallable throws
     * NullPointerException. An element that is not a Callable throws ClassCastException.
     */
    public final ImmutableList wrapCallables(Collection collection) {
        ImmutableList.Builder builder = ImmutableList.builder();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            builder.add(wrapCallable((Callable) it.next()));
        }
        return builder.build();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        // The Callable is null-checked before wrapping, so a null fails here rather than inside
        // wrapCallable.
        return this.delegate.submit(wrapCallable(Preconditions.checkNotNull(callable)));
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(wrapCallables(collection), timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(wrapCallables(collection), timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(wrapRunnable(runnable));
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        // The result object is handed to the delegate unchanged; only the Runnable is wrapped.
        return this.delegate.submit(wrapRunnable(runnable), result);
    }
}
