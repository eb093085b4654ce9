/*
 * Relays lifecycle signals from an upstream source to a downstream observer and hands itself
 * downstream as the handle for disposing that upstream. kind picks the behaviour: for kinds 0 and
 * 1, onSubscribe, onError and onSuccess address downstream as a SingleObserver, and dispose and
 * most terminal signals reset upstream to DisposableHelper.DISPOSED, while other kinds use the
 * upstream as given. onSubscribe has to run first, because upstream is null until then and dispose
 * or isDisposed would fail.
 */
package unnamed;

public final class ForwardingDisposableObserver implements Cancellable2, Disposable2, SingleObserver, Observer2 {

    /**
     * Set by onSubscribe; for kinds 0 and 1 it is swapped for DISPOSED after dispose or most
     * terminal signals, so later isDisposed calls ask that marker.
     */
    public Disposable2 upstream;
    public final int kind;
    public final Object downstream;

    /**
     * obj is not checked here; each signal casts it to SingleObserver or Observer2 depending on
     * kind and method, so a mismatched type fails with ClassCastException on first use.
     */
    public ForwardingDisposableObserver(Object obj, int kind) {
        this.kind = kind;
        this.downstream = obj;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.upstream.dispose();
                this.upstream = (DisposableHelper.DISPOSED);
                return;
            case 1:
                this.upstream.dispose();
                this.upstream = (DisposableHelper.DISPOSED);
                return;
            default:
                this.upstream.dispose();
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            case 0:
                return this.upstream.isDisposed();
            case 1:
                return this.upstream.isDisposed();
            default:
                return this.upstream.isDisposed();
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            // Kind 1 clears upstream before completing; other kinds pass the completion straight
            // to downstream as an Observer2.
            case 1:
                this.upstream = (DisposableHelper.DISPOSED);
                ((SingleObserver) this.downstream).onComplete();
                return;
            default:
                ((Observer2) this.downstream).onComplete();
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                this.upstream = (DisposableHelper.DISPOSED);
                ((SingleObserver) this.downstream).onError(th);
                return;
            case 1:
                this.upstream = (DisposableHelper.DISPOSED);
                ((SingleObserver) this.downstream).onError(th);
                return;
            default:
                ((Observer2) this.downstream).onError(th);
                return;
        }
    }

    @Override
    public void onNext(Object t) {
        // Items are not forwarded.
    }

    @Override
    public final void onSubscribe(Disposable2 d) {
        switch (this.kind) {
            case 0:
                // d is stored and this wrapper handed downstream only when validate accepts it
                // against the current upstream; otherwise this method does nothing further.
                if (DisposableHelper.validate(this.upstream, d)) {
                    this.upstream = (d);
                    ((SingleObserver) this.downstream).onSubscribe(this);
                    return;
                }
                return;
            case 1:
                if (DisposableHelper.validate(this.upstream, d)) {
                    this.upstream = (d);
                    ((SingleObserver) this.downstream).onSubscribe(this);
                    return;
                }
                return;
            default:
                // Other kinds accept d without validation, overwriting any earlier upstream.
                this.upstream = (d);
                ((Observer2) this.downstream).onSubscribe(this);
                return;
        }
    }

    @Override
    public void onSuccess(Object t) {
        // Kind 0 forwards the value; every other kind drops it and signals onComplete, so
        // downstream sees such a success only as completion.
        switch (this.kind) {
            case 0:
                this.upstream = (DisposableHelper.DISPOSED);
                ((SingleObserver) this.downstream).onSuccess(t);
                return;
            default:
                this.upstream = (DisposableHelper.DISPOSED);
                ((SingleObserver) this.downstream).onComplete();
                return;
        }
    }
}
