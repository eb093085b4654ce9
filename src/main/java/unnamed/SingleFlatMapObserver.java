/*
 * Single observer that maps a success value to a new source through the mapper and subscribes a
 * MultiRoleHolder to it, which forwards results to the downstream subscriber. Errors pass straight
 * through. The upstream Disposable2 is stored in this AtomicReference through DisposableHelper,
 * and downstream receives this object as its handle.
 */
package unnamed;

import io.reactivex.Single;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapObserver extends AtomicReference implements SingleObserver, Disposable2 {
    private static final long serialVersionUID = 4827726964688405508L;
    public final ReactiveSubscriber downstream;
    public final ActionFunction mapper;

    public SingleFlatMapObserver(ReactiveSubscriber reactiveSubscriber, SingleMapper singleMapper) {
        this.downstream = reactiveSubscriber;
        this.mapper = singleMapper;
    }

    @Override // unnamed.Disposable2
    public final void dispose() {
        DisposableHelper.a(this);
    }

    @Override // unnamed.Disposable2
    public final boolean isDisposed() {
        return DisposableHelper.b((Disposable2) get());
    }

    @Override // unnamed.SingleObserver
    public final void onComplete() {
        // Completion without a value is reported downstream as NoSuchElementException.
        this.downstream.onError(new NoSuchElementException());
    }

    @Override // unnamed.SingleObserver
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // unnamed.SingleObserver
    public final void onSubscribe(Disposable2 disposable) {
        // Downstream receives this object only when DisposableHelper.e accepts the upstream
        // disposable into this reference.
        if (DisposableHelper.e(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // unnamed.SingleObserver
    public final void onSuccess(Object value) {
        ResultModel resultModel;
        try {
            Object source = this.mapper.apply(value);
            Preconditions2.requireNonNull(source, "The mapper returned a null SingleSource");
            resultModel = (ResultModel) source;
        } catch (Throwable error) {
            // Any Throwable from the mapper or the null check goes to ResultKt.S and then
            // downstream, and no inner subscription is made.
            ResultKt.S(error);
            onError(error);
            return;
        }
        // Skips the inner subscription if this was disposed while the mapper ran.
        if (isDisposed()) {
            return;
        }
        ((Single) resultModel).subscribe(new MultiRoleHolder(9, this, this.downstream));
    }
}
