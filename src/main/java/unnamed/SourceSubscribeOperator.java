/*
 * UpstreamOperator that, on each subscription, wraps the downstream subscriber in a new
 * AcceptingSubscriber. The wrapper is built with the Acceptor, the Task2 and the fixed
 * Action3.MAPPER, then subscribed to the upstream Flowable.
 */
package unnamed;

import io.reactivex.Flowable;

public final class SourceSubscribeOperator extends UpstreamOperator {
    public final ValueMapper config;
    public final Task2 handler;
    public final Acceptor source;

    public SourceSubscribeOperator(Flowable upstreamSource, Acceptor acceptor, Task2 task2) {
		super(upstreamSource);
		config = Action3.MAPPER;
		source = acceptor;
		handler = task2;
	}

    @Override
    public final void subscribeActual(DownstreamSubscriber subscriber) {
        ValueMapper config = this.config;
        Task2 handler = this.handler;
        Acceptor source = this.source;
        // A fresh wrapper is made per subscriber, so subscriptions share no wrapper state.
        AcceptingSubscriber acceptingSubscriber = new AcceptingSubscriber(subscriber, source, config, handler);
        upstream.subscribe(acceptingSubscriber);
    }
}
