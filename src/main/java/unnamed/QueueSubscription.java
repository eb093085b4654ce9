/*
 * Subscription and queue view handed downstream by a BufferedProcessor. Requests add to the
 * parent's demand and trigger drain, cancel shuts the parent down once, and the queue methods act
 * directly on the parent's queue.
 */
package unnamed;

public final class QueueSubscription extends NonOfferableCounter {
    private static final long serialVersionUID = -4896760517184205454L;
    public final BufferedProcessor parent;

    public QueueSubscription(BufferedProcessor parent) {
        this.parent = parent;
    }

    @Override
    public final int negotiateMode(int i) {
        // Only a request containing the bit with value 2 is accepted; it sets the parent's fused
        // flag, and any other request gets 0.
        if ((i & 2) != 0) {
            this.parent.fused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public final void cancel() {
        BufferedProcessor processor = this.parent;
        if (processor.cancelled) {
            return;
        }
        processor.cancelled = true;
        // getAndSet(null) makes the terminate action run at most once, even if cancel races with
        // other code taking it.
        Runnable runnable = (Runnable) processor.terminateAction.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
        processor.downstream.lazySet(null);
        // The queue is cleared here only when no drain holds the wip counter, and never in fused
        // mode.
        if (processor.wip.getAndIncrement() == 0) {
            processor.downstream.lazySet(null);
            BufferedProcessor current = this.parent;
            if (current.fused) {
                return;
            }
            current.queue.clear();
        }
    }

    @Override
    public final void clear() {
        this.parent.queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.parent.queue.isEmpty();
    }

    @Override
    public final Object poll() {
        return this.parent.queue.poll();
    }

    @Override
    public final void request(long j) {
        if (SubscriptionStatus.validate(j)) {
            BufferedProcessor processor = this.parent;
            AppContextHolder.add(processor.requested, j);
            processor.drain();
        }
    }
}
