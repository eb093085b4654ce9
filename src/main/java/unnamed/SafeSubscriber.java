/*
 * The inherited boolean is the cancelled flag: once it is set, onNext and onComplete are dropped
 * and onError goes to GlideConstants.reportError instead of downstream. Downstream receives this
 * object as its subscription, so its requests pass straight to upstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards events to the downstream until cancelled; cancelling the upstream is run on the
 * scheduler.
 */
public final class SafeSubscriber extends AtomicBoolean implements ConditionalSubscriber, Subscription2 {

    private static final long serialVersionUID = 1015244841293359600L;

    public final SubscriberSink downstream;

    public final IoScheduler scheduler;

    public Subscription2 upstream;

    public SafeSubscriber(SubscriberSink actual, TaskScheduler scheduler) {
        this.downstream = actual;
        this.scheduler = scheduler;
    }

    @Override
    public void onNext(Object t) {
        if (get()) {
            return;
        }

        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        if (get()) {
            GlideConstants.reportError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (get()) {
            return;
        }

        downstream.onComplete();
    }

    @Override
    public void onSubscribe(Subscription2 s) {
        // Only a subscription that validate accepts against the current upstream is stored and
        // announced downstream.
        if (SubscriptionUtil.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        // Requires onSubscribe to have run first; before that upstream is null.
        upstream.request(n);
    }

    @Override
    public void cancel() {
        // compareAndSet lets only the first cancel schedule the task; repeated calls do nothing.
        if (compareAndSet(false, true)) {
            scheduler.scheduleDirect(new TaskRunnable(this, 6));
        }
    }
}
