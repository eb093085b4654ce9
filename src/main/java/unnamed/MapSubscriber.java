/*
 * Applies a mapper to every item before it goes downstream, in push mode through onNext and in
 * fused pull mode through poll, and rejects a null result through Preconditions2.requireNonNull.
 */
package unnamed;

public final class MapSubscriber extends SubscriberBase {
    public final ListenerBridge mapper;

    public MapSubscriber(SubscriberSink subscriberSink, ListenerBridge listenerBridge) {
        super(subscriberSink);
        this.mapper = listenerBridge;
    }

    @Override
    public final int requestFusion(int i) {
        return transitiveBoundaryFusion(7);
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        Object mapped;
        try {
            mapped = this.mapper.apply(obj);
            Preconditions2.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable th) {
            // A mapper failure or null result cancels upstream first, so no more items arrive,
            // then ends the stream through onError.
            FatalErrors.throwIfFatal(th);
            this.upstream.cancel();
            onError(th);
            return;
        }
        this.downstream.onNext(mapped);
    }

    @Override
    public final Object poll() {
        Object polled = this.queue.poll();
        // An empty queue returns null without calling the mapper; mapper failures here propagate
        // to the caller of poll.
        if (polled != null) {
            Object mapped = this.mapper.apply(polled);
            Preconditions2.requireNonNull(mapped, "The mapper function returned a null value.");
            return mapped;
        }
        return null;
    }
}
