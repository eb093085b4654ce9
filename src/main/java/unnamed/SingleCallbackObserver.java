/*
 * Observer that forwards a single success, error or completion to the matching callback. It holds
 * its upstream disposable in the inherited atomic reference. Each terminal signal first marks that
 * reference disposed and then runs its callback. A callback that throws is passed to rz4.S and
 * reported instead of being rethrown.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCallbackObserver extends AtomicReference implements x46, Disposable2 {
    private static final long serialVersionUID = -6076952298809384986L;
    public final Acceptor onSuccessConsumer;
    public final Acceptor onErrorConsumer;
    public final Task2 onCompleteAction;

    public SingleCallbackObserver(Acceptor onSuccessConsumer, Acceptor onErrorConsumer, Task2 onCompleteAction) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final void dispose() {
        qm2.a(this);
    }

    @Override
    public final boolean isDisposed() {
        return qm2.b((Disposable2) this.get());
    }

    @Override
    public final void onComplete() {
        // The reference is marked disposed before the callback runs, so isDisposed already reports
        // true while the callback runs.
        this.lazySet(qm2.DISPOSED);
        try {
            this.onCompleteAction.run();
        } catch (Throwable error) {
            rz4.S(error);
            GlideConstants.reportError(error);
        }

    }

    @Override
    public final void onError(Throwable throwable) {
        this.lazySet(qm2.DISPOSED);

        try {
            this.onErrorConsumer.accept(throwable);
        } catch (Throwable callbackError) {
            rz4.S(callbackError);
            // The original error and the callback's own error are reported together in one
            // CompositeException.
            GlideConstants.reportError(new CompositeException(throwable, callbackError));
        }

    }

    @Override
    public final void onSubscribe(Disposable2 d) {
        // Stores the upstream disposable in this reference through qm2.e.
        qm2.e(this, d);
    }

    @Override
    public final void onSuccess(Object t) {
        this.lazySet(qm2.DISPOSED);

        try {
            this.onSuccessConsumer.accept(t);
        } catch (Throwable error) {
            rz4.S(error);
            GlideConstants.reportError(error);
        }

    }
}
