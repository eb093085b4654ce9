/*
 * Bridges a completable source to an Observer2 by forwarding only terminal signals. As a fuseable
 * queue it always reports empty and polls null, since no item is ever emitted.
 */
package unnamed;

public final class EmptyFuseableObserver extends BasicFuseableObserver implements CompletableObserver {
    public final Observer2 downstream;
    public Disposable2 upstream;

    public EmptyFuseableObserver(Observer2 downstream) {
        this.downstream = downstream;
    }

    /**
     * dispose and isDisposed delegate to upstream, so they need onSubscribe to have run first;
     * before that, upstream is null.
     */
    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final int a(int i) {
        // Answers 2 only when that mode is requested, else 0.
        return i & 2;
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        // Only when DisposableHelper.f accepts the current and new disposables is upstream set and
        // this observer handed downstream.
        if (DisposableHelper.f(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }
}
