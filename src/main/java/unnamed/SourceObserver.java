/*
 * Chains two completables: it signals downstream once the first upstream disposable arrives,
 * subscribes source when upstream completes, and passes upstream errors straight on without
 * running source. The AtomicReference it extends holds the current Disposable2 that dispose and
 * isDisposed act on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SourceObserver extends AtomicReference implements CompletableObserver, Disposable2 {
    private static final long serialVersionUID = -4101678820158072998L;
    public final CompletableObserver downstream;
    public final CompletableSource source;

    public SourceObserver(CompletableObserver completableObserver, CompletableBuilder completableBuilder) {
        this.downstream = completableObserver;
        this.source = completableBuilder;
    }

    @Override // unnamed.Disposable2
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // unnamed.Disposable2
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable2) get());
    }

    @Override // unnamed.CompletableObserver
    public final void onComplete() {
        ((CompletableBuilder) this.source).subscribe(new CallbackAdapter3(9, this, this.downstream));
    }

    @Override // unnamed.CompletableObserver
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override // unnamed.CompletableObserver
    public final void onSubscribe(Disposable2 disposable) {
        // Downstream receives onSubscribe only when DisposableHelper.setOnce accepts the
        // disposable, so it gets this observer once.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }
}
