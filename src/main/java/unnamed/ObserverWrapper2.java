/*
 * Wraps a downstream observer, running one action when a subscription arrives and another on
 * disposal. The upstream field doubles as the terminal flag: onComplete, onError and dispose each
 * swap it to DISPOSED first, so only the first of them takes effect. onNext is passed straight
 * through without that check.
 */
package unnamed;

public final class ObserverWrapper2 implements Observer2, Disposable2 {
    public Disposable2 upstream;
    public final Observer2 downstream;
    public final Acceptor onSubscribeAction;
    public final Task2 onDisposeAction;

    public ObserverWrapper2(Observer2 downstream, Acceptor onSubscribeAction, Task2 onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public final void dispose() {
        Disposable2 current = this.upstream;
        DisposableHelper disposed = DisposableHelper.DISPOSED;
        // Swapping in DISPOSED before running the action makes a repeated dispose a no-op. The
        // disposal action runs before the upstream is disposed, and its non-fatal failures go to
        // GlideConstants.onError rather than being thrown.
        if (current != disposed) {
            this.upstream = disposed;
            try {
                this.onDisposeAction.run();
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                GlideConstants.onError(th);
            }
            current.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        Disposable2 current = this.upstream;
        DisposableHelper disposed = DisposableHelper.DISPOSED;
        if (current != disposed) {
            this.upstream = disposed;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        Disposable2 current = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (current != disposableHelper) {
            this.upstream = disposableHelper;
            this.downstream.onError(th);
            return;
        }
        // Reached once the wrapper has already ended or been disposed, so the error is not
        // delivered downstream a second time.
        GlideConstants.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        Observer2 downstream = this.downstream;
        // If this action throws, the new upstream is disposed, the wrapper is marked DISPOSED and
        // the error is handed with the downstream to EmptyDisposable.error instead of a normal
        // subscription.
        try {
            this.onSubscribeAction.accept(disposable);
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(th, downstream);
            return;
        }
        // Only when validate accepts this disposable against the current upstream is the
        // downstream subscribed, with this wrapper as its handle so its dispose runs the disposal
        // action.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            downstream.onSubscribe(this);
        }
    }
}
