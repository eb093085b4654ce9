/*
 * Observer that limits an upstream according to kind. Kind 0 passes the first item to an
 * ElementObserver as onSuccess and disposes the upstream. Kind 1 forwards at most remaining items
 * to an Observer2 and then completes. The done flag guards every terminal path: late errors go to
 * ErrorHooks and repeated completions are dropped.
 */
package unnamed;

public final class TakeObserver implements Observer2, Disposable2 {
    public final Object downstream;
    public Disposable2 upstream;
    /**
     * Starts at 0 for kind 0. For kind 1 it holds the number of items still allowed through.
     */
    public long remaining;
    public boolean done;
    public final int kind;

    /**
     * remaining is left at 0, so the first item ends the stream.
     */
    public TakeObserver(ElementObserver downstream){
        this.kind = 0;
        this.downstream = downstream;
    }

    public TakeObserver(Observer2 downstream, long remaining) {
        this.kind = 1;
        this.downstream = downstream;
        this.remaining = remaining;
    }

    @Override
    public void onSubscribe(Disposable2 disposable) {
        switch (this.kind){
            case 0:{
                if (DisposableChecks.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    ((ElementObserver)this.downstream).onSubscribe(this);
                }
            }break;
            default:{
                Observer2 observer = (Observer2)this.downstream;
                if (DisposableChecks.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    // With nothing to take, the upstream is disposed and the downstream is handed
                    // to ImmediateCompletion.complete, so it never receives this observer through
                    // onSubscribe.
                    if (this.remaining == 0L) {
                        // Nothing to take: complete right away.
                        this.done = true;
                        disposable.dispose();
                        ImmediateCompletion.complete(observer);
                    } else {
                        observer.onSubscribe(this);
                    }
                }
            }
        }
    }

    @Override
    public void onNext(Object item) {
        switch (this.kind){
            case 0:{
                if (!this.done) {
                    long count = this.remaining;
                    // count is 0 on the first item, so that item is delivered. done is set before
                    // disposing, so anything the upstream still sends is ignored.
                    if (count == 0L) {
                        this.done = true;
                        this.upstream.dispose();
                        ((ElementObserver)this.downstream).onSuccess(item);
                    } else {
                        this.remaining = count + 1L;
                    }
                }
            }break;
            default:{
                if (!this.done) {
                    long count = this.remaining;
                    // The decrement happens before the check. With remaining 2, the first item
                    // leaves 1 and is forwarded; the second leaves 0, is forwarded and triggers
                    // onComplete, whose done flag makes any third item ignored.
                    long left = this.remaining = count - 1L;
                    if (count > 0L) {
                        boolean last;
                        if (left == 0L) {
                            last = true;
                        } else {
                            last = false;
                        }
                        ((Observer2)this.downstream).onNext(item);
                        if (last) {
                            this.onComplete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind){
            case 0:{
                if (this.done) {
                    ErrorHooks.onError(error);
                } else {
                    this.done = true;
                    ((ElementObserver)this.downstream).onError(error);
                }
            }break;
            default:{
                if (this.done) {
                    ErrorHooks.onError(error);
                } else {
                    this.done = true;
                    this.upstream.dispose();
                    ((Observer2)this.downstream).onError(error);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind){
            case 0:{
                if (!this.done) {
                    this.done = true;
                    ((ElementObserver)this.downstream).onComplete();
                }
            }break;
            default:{
                if (!this.done) {
                    this.done = true;
                    // Disposing here stops the upstream when onNext ends the stream itself after
                    // the last allowed item.
                    this.upstream.dispose();
                    ((Observer2)this.downstream).onComplete();
                }
            }
        }
    }

    @Override
    public void dispose() {
        switch (this.kind){
            case 0:{
                this.upstream.dispose();
            }break;
            default:{
                this.upstream.dispose();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return switch (this.kind){
            case 0 -> this.upstream.isDisposed();
            default -> this.upstream.isDisposed();
        };
    }
}
