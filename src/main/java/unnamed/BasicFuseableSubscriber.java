/*
 * Base for a subscriber that sits between an upstream Subscription2 and a downstream
 * SubscriberSink and hands itself downstream as the subscription. onSubscribe has to run first: it
 * stores the upstream, keeps it as an OfferQueue when possible, and only then calls downstream.
 * After that, request and cancel forward upstream and clear and isEmpty forward to the kept queue.
 * The done flag lets at most one terminal signal reach downstream.
 */
package unnamed;

public abstract class BasicFuseableSubscriber implements ConditionalSubscriber, OfferQueue {

    public final SubscriberSink downstream;
    public OfferQueue queueSubscription;
    public boolean done;
    public Subscription2 upstream;

    public BasicFuseableSubscriber(SubscriberSink subscriberSink) {
        this.downstream = subscriberSink;
    }

    /**
     * Returns 0 for every requested mode, so no fusion is ever granted.
     */
    public final int negotiateFusion(int requestedMode) {
        return 0;
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final void clear() {
        queueSubscription.clear();
    }

    @Override
    public final boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(Object element) {
        // Nothing is pushed into this queue view; offer throws on every call.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // A second onComplete after termination is ignored.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            // An error that arrives after termination goes to GlideConstants.onError instead of
            // downstream.
            GlideConstants.onError(error);
        } else {
            done = true;
            downstream.onError(error);
        }
    }

    @Override
    public final void onSubscribe(Subscription2 subscription) {
        // If validate rejects the new subscription, nothing is stored and downstream is not
        // notified. queueSubscription is set only when the upstream implements OfferQueue, and
        // clear and isEmpty need it to be set.
        if (SubscriptionUtil.validate(upstream, subscription)) {
            upstream = subscription;
            if (subscription instanceof OfferQueue) {
                queueSubscription = (OfferQueue) subscription;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long n) {
        upstream.request(n);
    }
}
