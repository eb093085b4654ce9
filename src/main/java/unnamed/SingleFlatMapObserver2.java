/*
 * Waits for one upstream success, maps it through mapper to another source, and subscribes that
 * source with a MultiRoleHolder made from this observer and the downstream. The object is itself
 * the AtomicReference holding the current Disposable2, so dispose and isDisposed act on whatever
 * it holds. Errors and completion are passed straight to the downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapObserver2 extends AtomicReference implements SingleObserver, Disposable2 {
    private static final long serialVersionUID = 4827726964688405508L;
    public final SingleObserver downstream;
    public final ItemSupplier mapper;

    public SingleFlatMapObserver2(SingleObserver singleObserver, ItemSupplier ownVar) {
        this.mapper = ownVar;
        this.downstream = singleObserver;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable2) get());
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onSubscribe(Disposable2 disposable2) {
        // The downstream receives this observer, not the raw disposable, and only when setOnce
        // succeeds.
        if (DisposableHelper.setOnce(this, disposable2)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ResultModel resultModel;
        try {
            Object apply = this.mapper.apply(obj);
            // A null mapped source is turned into an exception here, so it takes the same onError
            // path as a mapper that throws.
            FragmentScopeKt.requireNonNull(apply, "The mapper returned a null SingleSource");
            // The mapped value must be a ResultModel, and when subscribed also a SingleBase, or
            // the cast throws.
            resultModel = (ResultModel) apply;
        } catch (Throwable th) {
            // Fatal throwables may be rethrown by throwIfFatal; the rest go downstream through
            // onError.
            ErrorReporter2.throwIfFatal(th);
            onError(th);
            return;
        }
        MultiRoleHolder multiRoleHolder = new MultiRoleHolder(10, this, this.downstream);
        ((SingleBase) resultModel).subscribe(multiRoleHolder);
    }
}
