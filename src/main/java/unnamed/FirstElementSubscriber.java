/*
 * Subscriber that requests everything from upstream, passes the first item downstream as the
 * result and cancels upstream at once. If upstream completes with no item, it signals
 * NoSuchElementException when failOnEmpty is set and completes empty otherwise. done stops signals
 * after the first terminal one, and a late error goes to GlideConstants.onError.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class FirstElementSubscriber extends SubscriberAdapter implements FlowSubscriber {

  private static final long serialVersionUID = 4066607327284737757L;

  public final boolean failOnEmpty;

  public boolean done;

  public long count;

  public Subscription2 subscription;

  public FirstElementSubscriber(Subscriber3 actual, boolean failOnEmpty) {
    super(actual);
    this.failOnEmpty = failOnEmpty;
  }

  @Override
  public final void cancel() {
    super.cancel();
    subscription.cancel();
  }

  @Override
  public final void onNext(Object t) {
    if (done) {
      return;
    }

    long c = count;
    if (c == 0L) {
      done = true;
      subscription.cancel();
      complete(t);
      return;
    }

    count = c + 1L;
  }

  @Override
  public final void onError(Throwable t) {
    if (done) {
      GlideConstants.onError(t);
      return;
    }
    done = true;
    downstream.onError(t);
  }

  @Override
  public final void onComplete() {
    if (!done) {
      done = true;

      if (failOnEmpty) {
        downstream.onError(new NoSuchElementException());
      } else {
        downstream.onComplete();
      }
    }
  }

  @Override
  public final void onSubscribe(Subscription2 s) {
    if (SubscriptionUtil.validate(this.subscription, s)) {
      this.subscription = s;

      downstream.onSubscribe(this);

      // The request is unbounded because only the first item is kept and cancel cuts off the rest.
      s.request(Long.MAX_VALUE);
    }
  }

}
