/*
 * Flowable operator built from a source, an ItemMapper, a maximum concurrency and a buffer size.
 * When subscribed, it first tries CoroutineUtils.tryScalarSubscribe. Only when that returns false
 * does it subscribe a BufferedSubscriber, carrying the mapper and both limits, to the source.
 */
package unnamed;

import io.reactivex.Flowable;

public final class FlowableSubscriberImpl extends SourceDecorator {
    public final ItemMapper mapper;
    public final int maxConcurrency;
    public final int bufferSize;

    public FlowableSubscriberImpl(Flowable source, ItemMapper mapper, int i, int i2) {
        super(source);
        this.mapper = mapper;
        this.maxConcurrency = i;
        this.bufferSize = i2;
        return;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        Flowable source = this.source;
        ItemMapper mapper = this.mapper;
        if (!CoroutineUtils.tryScalarSubscribe(source, subscriber, mapper)) {
            source.subscribe(new BufferedSubscriber(subscriber, mapper, this.maxConcurrency, this.bufferSize));
        }
    }
}
