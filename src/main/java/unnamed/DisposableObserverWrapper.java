/*
 * Inner completion observer for a merge parent. It keeps its own upstream Disposable2 in the
 * AtomicReference it extends, and dispose and isDisposed act on that stored reference through
 * DisposableUtils. On completion or error, it removes itself from the parent's activeObservers and
 * then forwards the signal.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper extends AtomicReference implements Disposable2, CompletionObserver {
    private static final long serialVersionUID = 8606673141535671828L;
    public final MergeParentObserver parent;

    public DisposableObserverWrapper(MergeParentObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void dispose() {
        DisposableUtils.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableUtils.isDisposed((Disposable2) get());
    }

    @Override
    public final void onComplete() {
        MergeParentObserver parent = this.parent;
        // Removal comes first, so the parent handles the signal with this observer already gone
        // from activeObservers.
        parent.activeObservers.delete(this);
        parent.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        MergeParentObserver parent = this.parent;
        parent.activeObservers.delete(this);
        parent.onError(error);
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        DisposableUtils.setOnce(this, disposable);
    }
}
