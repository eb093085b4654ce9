/*
 * Flowable operator whose kind decides how the downstream is connected to the source. Kind 0 wraps
 * it in a ForwardingSubscriber with a LambdaAdapter. Kind 1 gives a CollectionSubscriber a
 * Collection taken from a Callable. Any other kind wraps it in a GuardedSubscriber with a
 * SubscriptionHandler. The argument must have the type its kind expects, or subscribeActual throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.Flowable;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class SubscriberSource extends SourceDecorator {
    public final int kind;
    public final Object argument;

    public SubscriberSource(Flowable source, Object object, int i) {
        this.kind = i;
        super(source);
        this.argument = object;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        switch (this.kind) {
            case 0:
                ForwardingSubscriber forwardingSubscriber = new ForwardingSubscriber(subscriber, ((LambdaAdapter)this.argument));
                // Only case 0 calls onSubscribe on the downstream itself, before subscribing
                // upstream, and passes the wrapper as its subscription.
                subscriber.onSubscribe(forwardingSubscriber);
                this.source.subscribe(forwardingSubscriber);
                return;
            case 1:
                Collection collection;
                // A supplier that throws or returns null is reported to the downstream through
                // ErrorDispatcher, after throwIfFatal, and the source is never subscribed.
                try {
                    Object object0 = ((Callable)this.argument).call();
                    Preconditions2.requireNonNull(object0, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
                    collection = (Collection)object0;
                }
                catch(Throwable throwable0) {
                    CoreUtils.throwIfFatal(throwable0);
                    ErrorDispatcher.error(throwable0, subscriber);
                    return;
                }
                CollectionSubscriber collectionSubscriber = new CollectionSubscriber(subscriber);
                // The collection is set before subscribing, so it is in place before any upstream
                // signal.
                collectionSubscriber.collection = collection;
                this.source.subscribe(collectionSubscriber);
                return;
            default:
                GuardedSubscriber guardedSubscriber = new GuardedSubscriber(subscriber, (SubscriptionHandler) this.argument);
                this.source.subscribe(guardedSubscriber);
                return;
        }
    }
}
