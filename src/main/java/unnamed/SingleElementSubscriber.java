/*
 * Reduces a flow to exactly one element. It requests everything, keeps the first item, and on
 * completion passes that item to the downstream onSuccess. A second item cancels upstream and
 * signals an IllegalArgumentException, and completing with no item signals NoSuchElementException.
 * The done flag lets only the first terminal outcome through; subscription also marks the disposed
 * state once it is set to SubscriptionUtil.CANCELLED.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber implements FlowSubscriber, Disposable2 {
    public final ReactiveSubscriber downstream;

    public Subscription2 subscription;

    public Object item;

    public boolean done;

    public SingleElementSubscriber(ReactiveSubscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription2 s) {
        // validate decides whether s is accepted given the current subscription. Only then is
        // downstream told and unbounded demand requested, in that order.
        if (SubscriptionUtil.validate(subscription, s)) {
            subscription = s;

            downstream.onSubscribe(this);

            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }
        // A stored item means this is a second element: upstream is cancelled and downstream gets
        // an error in place of any result.
        if (item != null) {
            done = true;
            subscription.cancel();
            subscription = SubscriptionUtil.CANCELLED;
            downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
            return;
        }
        item = t;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error after a terminal signal cannot reach downstream, so it goes to the global
            // undeliverable-error handler.
            GlideConstants.onUndeliverableError(t);
            return;
        }
        done = true;
        subscription = SubscriptionUtil.CANCELLED;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        subscription = SubscriptionUtil.CANCELLED;
        Object v = item;
        // The field is cleared before delivery, so the subscriber no longer holds the item
        // afterwards.
        item = null;
        if (v == null) {
            v = null;
        }
        if (v != null) {
            downstream.onSuccess(v);
        }
        else {
            downstream.onError(new NoSuchElementException());
        }
    }

    @Override
    public boolean isDisposed() {
        return subscription == SubscriptionUtil.CANCELLED;
    }

    @Override
    public void dispose() {
        subscription.cancel();
        subscription = SubscriptionUtil.CANCELLED;
    }
}
