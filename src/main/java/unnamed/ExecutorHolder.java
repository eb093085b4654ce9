/*
 * Disposable stored in an AtomicReference whose value is another Disposable2; dispose and
 * isDisposed both go through DisposableHelper on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorHolder extends AtomicReference<Disposable2> implements Disposable2 {
    private static final long serialVersionUID = -754898800686245608L;

    public ExecutorHolder(ExecutorHolder initial) {
        this.lazySet(initial);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable2)this.get());
    }

    /**
     * The no-argument constructor leaves the reference null.
     */
    public ExecutorHolder() {
    }
}
