/*
 * Observer placed between an upstream and a downstream. Kinds 0 and 1 feed each item, together
 * with a container, to a ValueMapper and deliver the container at completion. Kind 2 emits a
 * running accumulation built by a BinaryFunction. The done flag lets each terminal path run once,
 * and dispose and isDisposed forward to the upstream stored in onSubscribe.
 */
package unnamed;

public final class ScanObserver implements Observer2, Disposable2 {
    public final Object downstream;
    public final Object function;
    public Disposable2 upstream;
    public Object value;
    public boolean done;
    public final int kind;

    /**
     * Used for kinds 0 and 1: value is the container, and downstream must be an Observer2 for kind
     * 0 or a ResultObserver for kind 1.
     */
    public ScanObserver(Object downstream, Object value, ValueMapper function, int kind){
        this.kind = kind;
        this.downstream = downstream;
        this.function = function;
        this.value = value;
    }
    /**
     * Kind 2 leaves value null until the first item arrives.
     */
    public ScanObserver(Observer2 downstream, BinaryFunction function) {
        this.kind = 2;
        this.downstream = downstream;
        this.function = function;
    }

    @Override
    public void onNext(Object item) {
        switch (this.kind) {
            // The container is changed in place and value is never replaced. An exception from
            // accept disposes the upstream and ends the stream with that error.
            case 0:
                if (!this.done) {
                    try {
                        ((ValueMapper) this.function).accept(this.value, item);
                    } catch (Throwable error) {
                        this.upstream.dispose();
                        this.onError(error);
                    }
                }
                break;
            case 1:
                if (!this.done) {
                    try {
                        ((ValueMapper) this.function).accept(this.value, item);
                    } catch (Throwable error) {
                        this.upstream.dispose();
                        this.onError(error);
                    }
                }
                break;
            default:
                if (!this.done) {
                    Observer2 observer = (Observer2) this.downstream;
                    Object current = this.value;
                    if (current == null) {
                        // The first item seeds the accumulated value.
                        this.value = item;
                        observer.onNext(item);
                    } else {
                        Object next;
                        try {
                            // With addition and items 1, 2, 3: the first item passes through as 1,
                            // then 1+2 emits 3, then 3+3 emits 6.
                            next = ((BinaryFunction) this.function).apply(current, item);
                            NullChecks.requireNonNull(next, "The value returned by the accumulator is null");
                        } catch (Throwable error) {
                            // Fatal errors are rethrown here rather than being routed downstream.
                            FatalErrors.throwIfFatal(error);
                            this.upstream.dispose();
                            this.onError(error);
                            // Returning skips storing and emitting, so a failed step emits nothing
                            // further.
                            return;
                        }
                        this.value = next;
                        observer.onNext(next);
                    }
                }
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                // A terminal signal that arrives after done is set goes to the global ErrorHooks
                // instead of downstream, keeping a single terminal event per stream.
                if (this.done) {
                    ErrorHooks.onError(error);
                } else {
                    this.done = true;
                    ((Observer2) this.downstream).onError(error);
                }
                break;
            case 1:
                if (this.done) {
                    ErrorHooks.onError(error);
                } else {
                    this.done = true;
                    ((ResultObserver) this.downstream).onError(error);
                }
                break;
            default:
                if (this.done) {
                    ErrorHooks.onError(error);
                } else {
                    this.done = true;
                    ((Observer2) this.downstream).onError(error);
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        // Kind 1 completes with onSuccess carrying the container. Kind 0 emits the container as
        // its single onNext before onComplete. Kind 2 just forwards completion.
        if(kind != 1) {
            if (kind != 0) {
                if (!this.done) {
                    this.done = true;
                    ((Observer2) this.downstream).onComplete();
                }
            } else {
                Observer2 observer = (Observer2) this.downstream;
                if (!this.done) {
                    this.done = true;
                    observer.onNext(this.value);
                    observer.onComplete();
                }
            }
        }else{
            if (!this.done) {
                this.done = true;
                ((ResultObserver) this.downstream).onSuccess(this.value);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable2 disposable) {
        switch (this.kind) {
            case 0:
                // Only when DisposableChecks.validate accepts the pair is the upstream stored.
                // This observer, not the upstream, is then handed downstream, so dispose and
                // isDisposed pass through here.
                if (DisposableChecks.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((Observer2) this.downstream).onSubscribe(this);
                }
                break;
            case 1:
                if (DisposableChecks.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((ResultObserver) this.downstream).onSubscribe(this);
                }
                break;
            default:
                if (DisposableChecks.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((Observer2) this.downstream).onSubscribe(this);
                }
        }
    }

    @Override
    public void dispose() {
        // Every kind delegates to the upstream, which stays null until onSubscribe runs, so
        // dispose and isDisposed must come after subscription.
        switch (this.kind) {
            case 0:
                this.upstream.dispose();
                break;
            case 1:
                this.upstream.dispose();
                break;
            default:
                this.upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return switch (kind) {
            case 0 -> this.upstream.isDisposed();
            case 1 -> this.upstream.isDisposed();
            default -> this.upstream.isDisposed();
        };
    }
}
