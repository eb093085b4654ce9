/*
 * Completion observer that only tracks its own upstream subscription in the AtomicReference it
 * extends. Completion marks it disposed. An error marks it disposed and passes the error, wrapped
 * in OnErrorNotImplementedException, to GlideConstants.reportError.
 */
package unnamed;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class IgnoringDisposableObserver extends AtomicReference implements Disposable2, CompletionObserver {
    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public final void dispose() {
        DisposableUtils.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableUtils.DISPOSED;
    }

    @Override
    public final void onComplete() {
        // Storing DISPOSED makes isDisposed return true; the stored upstream disposable is
        // replaced without being disposed.
        lazySet(DisposableUtils.DISPOSED);
    }

    @Override
    public final void onError(Throwable error) {
        lazySet(DisposableUtils.DISPOSED);
        GlideConstants.reportError(new OnErrorNotImplementedException(error));
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        DisposableUtils.setOnce(this, disposable);
    }
}
