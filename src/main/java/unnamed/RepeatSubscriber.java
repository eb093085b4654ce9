/*
 * Repeats a source. Items and errors pass straight downstream, and each completion subscribes to
 * the same source again until the remaining count runs out. Before each resubscription, the
 * arbiter is told how many items the finished run produced. The inherited counter lets only one
 * drain loop run at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RepeatSubscriber extends AtomicInteger implements FlowSubscriber {
    private static final long serialVersionUID = -7098360935104053232L;
    public final SubscriberSink downstream;
    public final ArbiterSubscription arbiter;
    public final PublisherSource source;
    public long remaining;
    public long produced;

    public RepeatSubscriber(SubscriberSink actual, long count, ArbiterSubscription sa, PublisherSource source) {
        this.downstream = actual;
        this.arbiter = sa;
        this.source = source;
        this.remaining = count;
    }

    @Override
    public void onSubscribe(Subscription2 s) {
        this.arbiter.setSubscription(s);
    }

    @Override
    public void onNext(Object t) {
        this.produced++;
        this.downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        long count = this.remaining;
        // Long.MAX_VALUE means repeat forever and is never decremented. With count 2, the first
        // completion leaves 1 and resubscribes, the second leaves 0 and resubscribes, and the
        // third sees 0 and completes downstream.
        if (count != Long.MAX_VALUE) {
            this.remaining = count - 1;
        }
        if (count != 0) {
            drain();
        } else {
            this.downstream.onComplete();
        }
    }

    // Resubscribes to the source until no further resubscription is pending
    public void drain() {
        // Only the caller that moves the counter from 0 runs the loop. Completions arriving during
        // source.subscribe just raise the counter, and addAndGet sends the loop round again for
        // them instead of recursing.
        if (getAndIncrement() == 0) {
            int missed = 1;
            while (!this.arbiter.cancelled) {
                long p = this.produced;
                if (p != 0) {
                    this.produced = 0L;
                    this.arbiter.produced(p);
                }
                this.source.subscribe(this);
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }
    }
}
