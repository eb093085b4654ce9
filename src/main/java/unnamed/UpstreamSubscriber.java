/*
 * Forwards completion and errors from an upstream Disposable2 to an Observer2 and uses integer
 * state bits to stop late signals.
 */
package unnamed;

/**
 * dispose stores state 4. A terminal event checks state & 0x36, which is nonzero for both 2 and 4.
 * For example, after dispose, 4 & 0x36 = 4, so onComplete returns without forwarding, and a late
 * error goes to GlideConstants.reportUndeliverable. The first terminal event stores state 2 before
 * forwarding. onSubscribe keeps the upstream only if DisposableHelper.validate accepts it, then
 * passes this object downstream.
 */
@SuppressWarnings("ALL")
public final class UpstreamSubscriber extends DeferredValueHolder implements ResultObserver{private static final long serialVersionUID=7603343402964826922L;public Disposable2 upstream;public UpstreamSubscriber(final Observer2 observer2){super(observer2);}@Override public final void dispose(){this.set(4);this.value = null;final Disposable2 upstream = this.upstream;upstream.dispose();}@Override public final void onComplete(){if((this.get()&0x36)!=0x0){return;}this.lazySet(2);downstream.onComplete();}@Override public final void onError(final Throwable t){if((this.get()&0x36)!=0x0){GlideConstants.reportUndeliverable(t);return;}this.lazySet(2);downstream.onError(t);}@Override public final void onSubscribe(final Disposable2 disposable2){if(DisposableHelper.validate(this.upstream, disposable2)){this.upstream=disposable2;this.downstream.onSubscribe(this);}}}
