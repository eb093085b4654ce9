package unnamed;

import io.reactivex.Flowable;

public final class FlowableSubscriberImpl extends SourceDecorator {
    public final ItemMapper mapper;
    public final int maxConcurrency;
    public final int bufferSize;

    public FlowableSubscriberImpl(Flowable flowableSource2, ItemMapper mapper, int i, int i2) {
        super(flowableSource2);
        this.mapper = mapper;
        this.maxConcurrency = i;
        this.bufferSize = i2;
        return;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        Flowable flowableSource2 = this.source;
        ItemMapper mapper = this.mapper;
        // When tryScalarSubscribe returns true, the source is never subscribed here. Otherwise the
        // source is subscribed once through a BufferedSubscriber that uses maxConcurrency and
        // bufferSize.
        if (!CoroutineUtils.tryScalarSubscribe(flowableSource2, subscriber, mapper)) {
            flowableSource2.subscribe(new BufferedSubscriber(subscriber, mapper, this.maxConcurrency, this.bufferSize));
        }
    }
}
