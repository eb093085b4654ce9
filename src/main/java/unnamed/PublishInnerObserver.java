/*
 * Inner completable observer that reports back to its parent. It stays the parent's current inner
 * observer until it finishes, and it holds its own upstream Disposable as its atomic value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishInnerObserver extends AtomicReference implements CompletableObserver {
    private static final long serialVersionUID = -8003404460084760287L;
    public final ObserverParent parent;

    public PublishInnerObserver(ObserverParent observerParent) {
        this.parent = observerParent;
    }

    @Override // unnamed.CompletableObserver
    public final void onComplete() {
        ObserverParent observerParent = this.parent;
        AtomicReference atomicReference = observerParent.inner;
        // Clears the parent's inner slot only while it still points here; if another observer has
        // taken the slot, this completion is dropped.
        while (!atomicReference.compareAndSet(this, null)) {
            if (atomicReference.get() != this) {
                return;
            }
        }
        // Downstream is signalled only once the parent is done, and any gathered error is emitted
        // instead of completion.
        if (observerParent.done) {
            ErrorHolder errorHolder = observerParent.errors;
            errorHolder.getClass();
            Throwable b = ExceptionHelper.terminate(errorHolder);
            if (b == null) {
                observerParent.downstream.onComplete();
            } else {
                observerParent.downstream.onError(b);
            }
        }
    }

    @Override // unnamed.CompletableObserver
    public final void onError(Throwable th) {
        ObserverParent observerParent = this.parent;
        AtomicReference atomicReference = observerParent.inner;
        ErrorHolder errorHolder = observerParent.errors;
        do {
            if (atomicReference.compareAndSet(this, null)) {
                errorHolder.getClass();
                // Only an error the holder accepts disposes the parent and goes downstream; a
                // TERMINATED result means the terminal signal was already sent, so nothing is
                // emitted.
                if (ExceptionHelper.addThrowable(errorHolder, th)) {
                    observerParent.dispose();
                    errorHolder.getClass();
                    Throwable b = ExceptionHelper.terminate(errorHolder);
                    if (b != ExceptionHelper.TERMINATED) {
                        observerParent.downstream.onError(b);
                    }
                    return;
                }
                break;
            }
        } while (atomicReference.get() == this);
        // Errors the holder would not record, and errors that arrive after this observer lost the
        // slot, go to GlideConstants.onError instead of downstream.
        GlideConstants.onError(th);
    }

    @Override // unnamed.CompletableObserver
    public final void onSubscribe(Disposable2 disposable) {
        DisposableHelper.setOnce(this, disposable);
    }
}
