/*
 * Observer that forwards stream events to stored callbacks and keeps the upstream disposable in
 * its own atomic slot. A terminal event (complete or error) swaps DISPOSED into the slot before
 * its callback runs, so any event that arrives later skips the callbacks. A failure inside a
 * callback never escapes: fatal throwables are rethrown, and the rest go to GlobalErrorHandler or
 * are turned into an error event.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver extends AtomicReference implements EventObserver, DisposableResource {
    private static final long serialVersionUID = -7251123623727029452L;
    public final InstrumentIdArgs onError;
    public final InstrumentIdArgs onNext;
    public final CompletionAction onComplete;
    public final ErrorAction onSubscribe;

    /**
     * The subscribe hook is not a parameter; every instance gets Action3.EMPTY.
     */
    public CallbackObserver(InstrumentIdArgs instrumentIdArgs, InstrumentIdArgs instrumentIdArgs2, CompletionAction completionAction) {
        ErrorAction subscribeHook = Action3.EMPTY;
        this.onNext = instrumentIdArgs;
        this.onError = instrumentIdArgs2;
        this.onComplete = completionAction;
        this.onSubscribe = subscribeHook;
    }

    @Override
    public final void onComplete() {
        DisposableResource disposableResource = (DisposableResource) get();
        DisposalState disposalState = DisposalState.DISPOSED;
        if (disposableResource != disposalState) {
            // Storing DISPOSED before the callback runs means a re-entrant onError or onComplete
            // from inside the callback sees the terminal state and is ignored.
            lazySet(disposalState);
            try {
                this.onComplete.run();
            } catch (Throwable th) {
                ThrowableUtils.rethrowIfFatal(th);
                // The observer has already terminated, so a completion callback failure has
                // nowhere to go downstream and is reported globally.
                GlobalErrorHandler.reportError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        Object obj = get();
        DisposalState disposalState = DisposalState.DISPOSED;
        if (obj != disposalState) {
            lazySet(disposalState);
            try {
                this.onError.accept(th);
                return;
            } catch (Throwable th2) {
                ThrowableUtils.rethrowIfFatal(th2);
                // Both the original error and the callback's failure are wrapped together so that
                // neither one is lost.
                GlobalErrorHandler.reportError(new CompositeException(th, th2));
                return;
            }
        }
        // An error that arrives after termination is reported globally instead of being dropped
        // silently.
        GlobalErrorHandler.reportError(th);
    }

    @Override
    public final void onNext(Object obj) {
        if (get() != DisposalState.DISPOSED) {
            try {
                this.onNext.accept(obj);
            } catch (Throwable th) {
                ThrowableUtils.rethrowIfFatal(th);
                ((DisposableResource) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(DisposableResource disposableResource) {
        // The hook only runs when setOnce returns true. When it returns false, the passed
        // disposable is left untouched here.
        if (DisposalState.setOnce(this, disposableResource)) {
            try {
                this.onSubscribe.getClass();
            } catch (Throwable th) {
                ThrowableUtils.rethrowIfFatal(th);
                disposableResource.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void dispose() {
        DisposalState.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        // Returns true once a terminal event has stored DISPOSED in the slot.
        return get() == DisposalState.DISPOSED;
    }
}
