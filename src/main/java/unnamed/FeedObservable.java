/*
 * Single whose subscription depends on kind, which also decides how source is cast. Kind 0
 * subscribes a SubscribableSource through a ForwardingObserver. Kind 1 runs an EmitterSource
 * against a DrawableCallback. Kind 2 emits the throwable held by an ExceptionWrapper2. Any other
 * kind succeeds at once with source itself.
 */
package unnamed;

import io.reactivex.Single;

public final class FeedObservable extends Single {
    public final int kind;
    public final Object source;

    public FeedObservable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // io.reactivex.Single
    public final void subscribeActual(Cancellable2 observer) {
        switch (this.kind) {
            case 0:
                ((SubscribableSource) this.source).subscribe(new ForwardingObserver(observer, 1));
                return;
            case 1: {
                DrawableCallback drawableCallback = new DrawableCallback(observer);
                // The observer receives the callback as its disposable before the source starts
                // emitting. A non-fatal throw from the source is then delivered as an error
                // through that same callback.
                observer.onSubscribe(drawableCallback);
                try {
                    ((EmitterSource) this.source).subscribe(drawableCallback);
                    return;
                } catch (Throwable th) {
                    SharedUtils.throwIfFatal(th);
                    drawableCallback.onError(th);
                    return;
                }
            }
            case 2: {
                Throwable error;
                try {
                    Object target = ((ExceptionWrapper2) this.source).target;
                    // A null target fails here. That exception, like any other non-fatal throw in
                    // this block including a failed cast, becomes the emitted error.
                    Preconditions2.requireNonNull(target, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    error = (Throwable) target;
                } catch (Throwable th2) {
                    error = th2;
                    SharedUtils.throwIfFatal(error);
                }
                NoOpDisposable.error(error, observer);
                return;
            }
            default:
                // A no-op disposable is delivered first, then source as the success value.
                observer.onSubscribe(NoOpDisposable.INSTANCE);
                observer.onSuccess(this.source);
                return;
        }
    }
}
