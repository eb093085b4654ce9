/*
 * Create-style emitter that fails downstream with MissingBackpressureException when the parent
 * reports an overflow because no requests are outstanding.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;

public final class CreateBackpressureSubscriber extends OverflowAwareEmitter {
    private static final long serialVersionUID = 338953216916120960L;

    public CreateBackpressureSubscriber(SubscriberSink subscriberSink) {
        super(subscriberSink);
    }

    @Override
    public final void onOverflow() {
        onError(new MissingBackpressureException("create: could not emit value due to lack of requests"));
    }
}
