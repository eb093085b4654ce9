/*
 * A Flowable whose subscribeActual feeds each subscriber in one of seven ways, chosen by the kind
 * given at construction, with source cast to the type that kind expects. Kind 0 calls a Callable
 * for a publisher, 1 signals a stored error, 2 blocks on a future, 3 walks a list, 4 bridges an
 * observable, 5 passes straight through to a publisher, and any other value subscribes to a
 * Single. Kind 0 raises its cast inside a try and reports a failure as an error signal, while
 * other kinds throw at once if source has the wrong type.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class FlowableSource extends Flowable {
    public final int kind;
    public final Object source;

    public FlowableSource(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // io.reactivex.Flowable
    public final void subscribeActual(FlowSubscriber subscriber) {
        switch (this.kind) {
            case 0: {
                UpstreamPublisher publisher;
                try {
                    // The Callable runs again on every subscription, so each subscriber gets the
                    // publisher it returns at that moment.
                    Object supplied = ((Callable) this.source).call();
                    Preconditions2.checkNotNull(supplied, "The publisher supplied is null");
                    publisher = (UpstreamPublisher) supplied;
                } catch (Throwable error) {
                    ErrorChecks.rethrowIfFatal(error);
                    EmptySubscriptions.error(error, subscriber);
                    return;
                }
                // Subscribing happens outside the try, so an exception thrown by the publisher's
                // own subscribe propagates rather than being sent to the subscriber as an error.
                publisher.subscribe(subscriber);
                return;
            }
            case 1: {
                Throwable error;
                try {
                    Object value = ((ErrorHolder) this.source).error;
                    // If the check fails, the thrown failure is caught below and becomes the error
                    // that is signalled, so the subscriber receives an error either way.
                    Preconditions2.checkNotNull(value, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    error = (Throwable) value;
                } catch (Throwable failure) {
                    error = failure;
                    ErrorChecks.rethrowIfFatal(error);
                }
                EmptySubscriptions.error(error, subscriber);
                return;
            }
            case 2: {
                Future future = (ListenableFuture) this.source;
                DeferredValueSubscription subscription = new DeferredValueSubscription(subscriber);
                // The subscriber receives its subscription before the blocking future.get call,
                // which holds the subscribing thread until the future finishes.
                subscriber.onSubscribe(subscription);
                Object value;
                try {
                    value = future.get();
                } catch (Throwable error) {
                    ErrorChecks.rethrowIfFatal(error);
                    // state 4 means the subscription was already cancelled
                    if (subscription.get() == 4) {
                        return;
                    }
                    subscriber.onError(error);
                    return;
                }
                // A null result from the future is reported as a NullPointerException error rather
                // than as an empty completion.
                if (value == null) {
                    subscriber.onError(new NullPointerException("The future returned null"));
                } else {
                    subscription.complete(value);
                }
                return;
            }
            case 3: {
                Iterator it;
                boolean hasNext;
                try {
                    it = ((ArrayList) this.source).iterator();
                    // hasNext is read once up front, so an empty list completes at once and no
                    // subscription object is created.
                    hasNext = it.hasNext();
                } catch (Throwable error) {
                    ErrorChecks.rethrowIfFatal(error);
                    EmptySubscriptions.error(error, subscriber);
                    return;
                }
                if (!hasNext) {
                    EmptySubscriptions.complete(subscriber);
                } else if (subscriber instanceof ConditionalFlowSubscriber) {
                    subscriber.onSubscribe(new ConditionalIteratorSubscription((ConditionalFlowSubscriber) subscriber, it));
                } else {
                    subscriber.onSubscribe(new IteratorSubscription(subscriber, it));
                }
                return;
            }
            case 4:
                ((UpstreamObservable) this.source).subscribeObserver(new ObservableForwarder(subscriber));
                return;
            case 5:
                ((UpstreamPublisher) this.source).subscribe(subscriber);
                return;
            default: {
                // Every kind outside 0 to 5 ends up here, including negative values.
                SingleValueSource single = (SingleValueSource) this.source;
                SingleResultForwarder forwarder = new SingleResultForwarder(subscriber);
                ((Single) single).subscribeObserver(forwarder);
                return;
            }
        }
    }
}
