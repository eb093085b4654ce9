/*
 * Observer for one inner single-value source, holding its disposable in the inherited
 * AtomicReference. It reports into its owner by setting the owner's state and calling drain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleResultObserver extends AtomicReference implements Cancellable2 {
    private static final long serialVersionUID = -3051469169682093892L;
    public final SingleInnerParent owner;

    public SingleResultObserver(SingleInnerParent owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable th) {
        SingleInnerParent parent = owner;
        ErrorHolder errors = parent.errors;
        // A throwable rejected by the error holder goes to GlideConstants.onError instead of the
        // owner.
        if (ExceptionHelper.addThrowable(errors, th)) {
            // In every errorMode except 3, the upstream is disposed before draining.
            if (parent.errorMode != 3) {
                parent.upstream.dispose();
            }
            parent.state = 0;
            parent.drain();
            return;
        }
        GlideConstants.onError(th);
    }

    @Override
    public final void onSubscribe(Disposable2 cancellable) {
        DisposableHelper.setDisposable(this, cancellable);
    }

    @Override
    public final void onSuccess(Object obj) {
        SingleInnerParent parent = owner;
        // The item is written before the state and drain, so drain sees it.
        parent.item = obj;
        parent.state = 2;
        parent.drain();
    }
}
