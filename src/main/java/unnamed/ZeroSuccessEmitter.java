/*
 * Runnable disposable that signals success with 0L to its observer when run. The atomic reference
 * it extends holds the resource that dispose releases through DisposableHelper.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ZeroSuccessEmitter extends AtomicReference<Disposable2> implements Disposable2, Runnable {
    private static final long serialVersionUID = 8465401857522493082L;
    public final Cancellable2 observer;

    public ZeroSuccessEmitter(Cancellable2 cancellable2) {
        this.observer = cancellable2;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable2) get());
    }

    @Override
    public final void run() {
        this.observer.onSuccess(0L);
    }
}
