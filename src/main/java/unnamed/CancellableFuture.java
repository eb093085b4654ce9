/*
 * Presents a Disposable2 as a Future whose cancel disposes it, while every other method gives a
 * fixed answer.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CancellableFuture implements Future<Object> {
    public final Disposable2 disposable;

    public CancellableFuture(Disposable2 disposable) {
        this.disposable = disposable;
    }

    @Override
    final public boolean cancel(boolean mayInterrupt) {
        this.disposable.dispose();
        // Returns false even after disposing, so callers cannot tell from the result whether
        // cancelling took effect.
        return false;
    }

    @Override
    final public boolean isCancelled() {
        return false;
    }

    @Override
    final public boolean isDone() {
        return false;
    }

    @Override
    final public Object get() {
        // Returns null at once without blocking, and isDone stays false regardless.
        return null;
    }

    @Override
    final public Object get(final long timeout, final TimeUnit unit) {
        return null;
    }
}
