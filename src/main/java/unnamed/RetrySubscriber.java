/*
 * Resubscribes to source after an error for as long as the budget in remaining lasts and predicate
 * accepts the error; otherwise the error goes downstream. The AtomicInteger value counts work in
 * progress, so drain runs one resubscription at a time even when called again during a
 * subscription. pending counts items delivered since the last resubscription and is handed to
 * upstream.h before the next one.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetrySubscriber extends AtomicInteger implements ConditionalSubscriber {

    private static final long serialVersionUID = -7098360935104053232L;

    public final SubscriberSink downstream;

    public final SubscriptionArbiter upstream;

    public final Publisher3 source;

    public final ContinuationBridge predicate;

    /**
     * Long.MAX_VALUE means unlimited. With 2, remaining goes 2, 1, 0, so two errors are retried
     * and the third is passed downstream.
     */
    public long remaining;

    public long pending;

    public RetrySubscriber(SubscriberSink downstream, long remaining, RetryCondition predicate, SubscriptionArbiter upstream,
            Publisher3 source) {
        this.downstream = downstream;
        this.upstream = upstream;
        this.source = source;
        this.predicate = predicate;
        this.remaining = remaining;
    }

    @Override
    public final void onSubscribe(Subscription2 s) {
        upstream.i(s);
    }

    @Override
    public final void onNext(Object t) {
        pending++;

        downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable t) {
        long r = remaining;
        if (r != Long.MAX_VALUE) {
            remaining = r - 1;
        }
        if (r == 0) {
            downstream.onError(t);
            return;
        }

        boolean b;

        // If the predicate itself throws, downstream receives both errors combined in a
        // CompositeException.
        try {
            b = predicate.test(t);
        } catch (Throwable ex) {
            ResultKt.S(ex);
            downstream.onError(new CompositeException(t, ex));
            return;
        }

        if (!b) {
            downstream.onError(t);
            return;
        }

        drain();
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    public final void drain() {
        if (getAndIncrement() == 0) {
            int missed = 1;
            for (;;) {
                if (upstream.f) {
                    return;
                }

                long p = pending;
                if (p != 0L) {
                    pending = 0L;
                    upstream.h(p);
                }

                source.subscribe(this);

                // Calls that arrived while this pass ran raised the counter, so the loop repeats
                // until subtracting brings it back to 0.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
