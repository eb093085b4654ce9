/*
 * Accumulates every item from an upstream publisher into one container by calling the collector
 * with the container and the item, then hands that same container downstream through complete when
 * the upstream finishes. The done flag stops further items after completion or failure and sends
 * later errors to GlideConstants.reportError. onSubscribe must run first, because cancel and the
 * error path in onNext both use the stored upstream.
 */
package unnamed;

public final class CollectSubscriber extends DeferredSubscription implements FlowSubscriber {
   private static final long serialVersionUID = -3589550218733891694L;
   public final ValueMapper collector;
   public final Object container;
   public Subscription2 upstream;
   public boolean done;

   @Override
   public final void cancel() {
      super.cancel();
      this.upstream.cancel();
   }

   @Override
   public final void onComplete() {
      if (!this.done) {
         this.done = true;
         this.complete(this.container);
      }
   }

   @Override
   public final void onError(Throwable error) {
      if (this.done) {
         GlideConstants.reportError(error);
      } else {
         this.done = true;
         super.downstream.onError(error);
      }

   }

   @Override
   public final void onNext(Object item) {
      if (!this.done) {
         try {
            this.collector.accept(this.container, item);
         } catch (Throwable error) {
            // Fatal errors are rethrown here. Other errors cancel the upstream before failing
            // downstream, so no further items arrive.
            FailureUtils.throwIfFatal(error);
            this.upstream.cancel();
            this.onError(error);
         }

      }
   }

   @Override
   public final void onSubscribe(Subscription2 subscription) {
      if (SubscriptionStatus.validate(this.upstream, subscription)) {
         this.upstream = subscription;
         super.downstream.onSubscribe(this);
         // Requests unbounded demand, because every item is folded into the container and nothing
         // is buffered.
         subscription.request(Long.MAX_VALUE);
      }

   }

   public CollectSubscriber(DatabaseWriteTask downstream, Object container, ValueMapper collector) {
      super(downstream);
      this.collector = collector;
      this.container = container;
   }
}
