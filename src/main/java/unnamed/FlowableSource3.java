/*
 * Observable adapter that, for each subscriber, runs a ProviderInstallCallback, emits a stored
 * error, subscribes a Single, or relays a generic source, always to the same downstream observer.
 */
package unnamed;

import io.reactivex.Single;

/**
 * Observable whose subscription behaviour is selected by {@code kind}.
 */
public final class FlowableSource3 extends AbstractObservable {

    public final int kind;

    public final Object source;

    public FlowableSource3(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * kind selects the source type: 0 a ProviderInstallCallback, 1 a Throwable, 2 a ResultModel
     * subscribed as Single, any other a SubscribableSource.
     */
    @Override
    public final void subscribeActual(final EventObserver observer) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                SearchCallbacks searchCallbacks = new SearchCallbacks(observer);
                // onSubscribe comes before subscribeAuth, so the observer holds the disposable
                // before any callback can emit.
                observer.onSubscribe(searchCallbacks);
                try {
                    ((ProviderInstallCallback) source).subscribeAuth(searchCallbacks);
                } catch (Throwable e) {
                    YVIdentify.throwIfFatal(e);
                    // A false result from tryOnError means the error was not delivered downstream,
                    // so it goes to GlideConstants.reportError instead of being dropped.
                    if (!searchCallbacks.tryOnError(e)) {
                        GlideConstants.reportError(e);
                    }
                }
                break;
            case 1:
                // The error is emitted synchronously, right after the inert disposable, on each
                // subscription.
                observer.onSubscribe(InertDisposable.INSTANCE);
                observer.onError((Throwable) source);
                break;
            case 2:
                ResultModel resultModel = (ResultModel) source;
                ForwardingDisposableObserver forwardingDisposableObserver =
                        new ForwardingDisposableObserver(observer, 0);
                ((Single) resultModel).subscribe(forwardingDisposableObserver);
                break;
            // Each subscription gets a fresh RelayObserver wrapped around the observer.
            default:
                ((SubscribableSource) source).subscribe(new RelayObserver(observer, 0));
                break;
        }
    }
}
