/*
 * Completable source that, for each subscribing observer, wraps it in a new SubscriptionRequest
 * with 0 and subscribes that to the stored publisher.
 */
package unnamed;

public final class SubscriptionHandler2 extends CompletableBuilder {
    public final Publisher subscriber;

    public SubscriptionHandler2(Publisher subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void subscribeObserver(CompletableObserver completableObserver) {
        SubscriptionRequest subscriber = new SubscriptionRequest(completableObserver, 0);
        this.subscriber.subscribe(subscriber);
    }
}
