/*
 * Wraps a Flowable so each subscriber first receives a SubscriptionArbiter. A RetrySubscriber,
 * given the fixed timespan 2 and the scheduler from Action3.sparsePoolG, then drains the source
 * through that arbiter.
 */
package unnamed;

import io.reactivex.Flowable;

public final class TimedSubscribeSource extends SourceDecorator {
  public final long timespan;
  public final MultiFormatHandler scheduler;

  public TimedSubscribeSource(Flowable source) {
    super(source);
    this.scheduler = Action3.sparsePoolG;
    this.timespan = 2;
  }

  @Override
  public final void subscribeActual(ConditionalSubscriber subscriber) {
    SubscriptionArbiter sa = new SubscriptionArbiter();
    subscriber.onSubscribe(sa);
    new RetrySubscriber(subscriber, timespan, scheduler, sa, source).drain();
  }
}
