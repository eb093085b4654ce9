/*
 * An observer that, on success, feeds the value to the mapper, expects a new source back, and
 * subscribes a holder of this object and downstream to that source. Errors, including those from
 * the mapper or a null mapping, go straight to downstream. The upstream disposable is stored in
 * this object's own AtomicReference slot through DisposableRefHelper, which dispose and isDisposed
 * also use.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMapObserver extends AtomicReference implements Cancellable2, Disposable2 {
    private static final long serialVersionUID = -5843758257109742742L;
    public final DownstreamObserver downstream;
    public final ListenerBridge mapper;

    public MaybeFlatMapObserver(DownstreamObserver downstreamObserver, ListenerBridge listenerBridge) {
        this.downstream = downstreamObserver;
        this.mapper = listenerBridge;
    }

    @Override // unnamed.Disposable2
    public final void dispose() {
        DisposableRefHelper.dispose(this);
    }

    @Override // unnamed.Disposable2
    public final boolean isDisposed() {
        return DisposableRefHelper.isDisposed((Disposable2) get());
    }

    @Override // unnamed.Cancellable2
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override // unnamed.Cancellable2
    public final void onSubscribe(Disposable2 disposable) {
        // setOnce accepts only the first disposable, so downstream is handed this observer at most
        // once.
        if (DisposableRefHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // unnamed.Cancellable2
    public final void onSuccess(Object value) {
        MappedMaybeSource source;
        try {
            // A throw from the mapper or a null result is caught and sent through onError, so
            // downstream still receives a terminal signal.
            Object mapped = this.mapper.apply(value);
            Preconditions2.checkNotNull(mapped, "The mapper returned a null MaybeSource");
            source = (MappedMaybeSource) mapped;
        } catch (Throwable error) {
            ErrorChecks.rethrowIfFatal(error);
            onError(error);
            return;
        }
        // If disposal happened while the mapper ran, the mapped source is never subscribed.
        if (!isDisposed()) {
            ((AbstractObservable) source).subscribeObserver(new TaggedHolder(19, this, this.downstream));
        }
    }
}
