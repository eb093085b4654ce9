/*
 * Wraps a downstream sink and passes errors straight through. When a valid upstream disposable
 * arrives, it is stored and this wrapper is handed downstream as its subscription. Cancelling runs
 * the base cancel first and then disposes the stored upstream.
 */
package unnamed;

public final class DisposableSingleSubscriber extends SubscriberAdapter implements Cancellable2 {
   private static final long serialVersionUID = 187782011903685568L;
   public Disposable2 disposable;

   public DisposableSingleSubscriber(SubscriberSink downstream) {
      super(downstream);
   }

   @Override
   public final void onError(Throwable error) {
      this.downstream.onError(error);
   }

   @Override
   public final void onSubscribe(Disposable2 disposable) {
      // The disposable is stored and announced only when the validate check passes, so downstream
      // always receives this wrapper, never the raw upstream disposable.
      if (DisposableChecks.validate(this.disposable, disposable)) {
         this.disposable = disposable;
         this.downstream.onSubscribe(this);
      }

   }

   @Override
   public final void cancel() {
      super.cancel();
      this.disposable.dispose();
   }
}
