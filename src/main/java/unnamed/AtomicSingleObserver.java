/*
 * Relays success and error signals unchanged to the downstream Cancellable2. The object itself, an
 * AtomicReference, is handed with each incoming Disposable2 to DisposableHelper.e in onSubscribe.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSingleObserver extends AtomicReference implements Cancellable2 {
    /**
     * AtomicReference is Serializable, so a fixed UID keeps the serialized form stable.
     */
    private static final long serialVersionUID = 2071387740092105509L;
    public final Cancellable2 downstream;

    public AtomicSingleObserver(Cancellable2 downstream) {
        this.downstream = downstream;
    }

    @Override // unnamed.Cancellable2
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // unnamed.Cancellable2
    public final void onSubscribe(Disposable2 disposable) {
        DisposableHelper.e(this, disposable);
    }

    @Override // unnamed.Cancellable2
    public final void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }
}
