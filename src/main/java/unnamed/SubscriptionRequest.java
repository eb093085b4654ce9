/*
 * Connects an upstream source to a CompletableObserver and reports only completion or error
 * downstream; onNext values are ignored, and onSuccess counts as completion. With kind 0, it
 * validates the first subscription and swaps in the DISPOSED marker once the upstream terminates
 * or is disposed. With any other kind, it keeps the raw upstream reference. Downstream receives
 * this object in onSubscribe, so disposing it from downstream reaches the upstream through
 * dispose.
 */
package unnamed;

public final class SubscriptionRequest implements StreamObserver, Disposable, ResultObserver {
    public final int kind;
    public final CompletableObserver downstream;
    public Disposable upstream;

    @Override
    public void dispose() {
        // For kind 0, storing DISPOSED after disposing means later isDisposed calls read the
        // marker rather than the old upstream.
        switch (this.kind) {
            case 0:
                this.upstream.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                return;
            default:
                this.upstream.dispose();
                return;
        }
    }

    @Override
    public boolean isDisposed() {
        switch (this.kind) {
            case 0:
                return this.upstream.isDisposed();
            default:
                return this.upstream.isDisposed();
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                this.upstream = DisposableHelper.DISPOSED;
                this.downstream.onComplete();
                return;
            default:
                this.downstream.onComplete();
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                this.upstream = DisposableHelper.DISPOSED;
                this.downstream.onError(th);
                return;
            default:
                this.downstream.onError(th);
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 0:
                // validate lets only the first subscription through; a repeated onSubscribe is not
                // passed on to downstream.
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    this.downstream.onSubscribe(this);
                    return;
                }
                return;
            default:
                // Other kinds skip validation, so a later onSubscribe replaces upstream and
                // notifies downstream again.
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value is dropped, so downstream only learns that the source finished. This
        // happens the same way for every kind.
        this.upstream = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    public SubscriptionRequest(CompletableObserver completableObserver, int i) {
        this.kind = i;
        this.downstream = completableObserver;
    }
}
