/*
 * Subscribes each observer to the upstream source through a SubscriberWrapper that receives this
 * operator as its ValueConsumer.
 */
package unnamed;

public final class ObserverWrapper4 extends UpstreamOperator implements ValueConsumer {

    public final ObserverWrapper4 self;

    public ObserverWrapper4(SourceStream upstream) {
        super(upstream);
        this.self = this;
    }

    @Override
    public final void subscribeActual(StreamObserver observer) {
        // A new wrapper is built for each subscription, while the consumer passed to it is the
        // same shared instance.
        this.source.observe(new SubscriberWrapper(observer, this.self));
    }

    // Incoming values are ignored.
    @Override
    public final void accept(Object obj) {
    }
}
