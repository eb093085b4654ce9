/*
 * Single-result observer that forwards at most one success or error to the downstream
 * Cancellable2. The object's own atomic reference holds a Disposable2 as its state. Swapping in
 * DisposableHelper.DISPOSED ends the callback, so whichever of onSuccess, tryOnError or dispose
 * wins that swap decides the outcome. After a signal is delivered, the previously held disposable
 * is disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DrawableCallback extends AtomicReference implements SingleObserver2, Disposable2 {

    private static final long serialVersionUID = -2467358622224974244L;
    public final Cancellable2 downstream;

    public DrawableCallback(Cancellable2 cancellable) {
        this.downstream = cancellable;
    }

    public final void onError(Throwable th) {
        // An error that arrives after termination cannot reach downstream, so it is passed to
        // GlideConstants.reportError instead.
        if (!tryOnError(th)) GlideConstants.reportError(th);
    }

    public final void onSuccess(Object obj) {
        // The plain get is only a cheap early exit; the getAndSet below ensures that just one
        // caller delivers.
        if (get() != DisposableHelper.DISPOSED) {
            Disposable2 andSet = (Disposable2) getAndSet(DisposableHelper.DISPOSED);
            if (andSet != DisposableHelper.DISPOSED) {
                Cancellable2 cancellable2 = this.downstream;
                try {
                    // A null value is turned into an error for downstream instead of being
                    // delivered.
                    if (obj == null) {
                        cancellable2.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        cancellable2.onSuccess(obj);
                    }
                } finally {
                    // Runs in finally so the held disposable is released even if the downstream
                    // call throws.
                    if (andSet != null) {
                        andSet.dispose();
                    }
                }
            }
        }
    }

    public final boolean tryOnError(Throwable th) {
        if (th == null) {
            // Replaces a null error so downstream always receives a non-null Throwable.
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (get() == DisposableHelper.DISPOSED) {
            return false;
        }
        Disposable2 andSet = (Disposable2) getAndSet(DisposableHelper.DISPOSED);
        if (andSet != DisposableHelper.DISPOSED) {
            try {
                this.downstream.onError(th);
                // True only for the caller that performed the swap; false tells onError that the
                // error was not delivered.
                return true;
            } finally {
                if (andSet != null) {
                    andSet.dispose();
                }
            }
        } else {
            return false;
        }
    }

    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable2) get());
    }

    public final String toString() {
        return CommonHelpers.concatFour(DrawableCallback.class.getSimpleName(), "{", super.toString(), "}");
    }
}
