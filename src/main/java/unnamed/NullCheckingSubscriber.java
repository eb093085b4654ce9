/*
 * Emitter that forwards non-null values downstream while not disposed and reports a null value as
 * an error. After each delivery it lowers the inherited atomic counter by one, never below zero.
 */
package unnamed;

public final class NullCheckingSubscriber extends BaseEmitter {
   private static final long serialVersionUID = 3776720187248809713L;

   public NullCheckingSubscriber(SubscriberSink downstream) {
      super(downstream);
   }

   @Override
   public final void onNext(Object value) {
      // Values arriving after disposal are dropped silently, nulls included.
      if (!this.disposables.isDisposed()) {
         if (value != null) {
            this.downstream.onNext(value);

            long next;
            long current;
            // The compare-and-set loop retries whenever another thread changed the counter in
            // between. A counter already at zero is left alone, so 2 becomes 1 but 0 stays 0.
            do {
               current = this.get();
               if (current == 0L) {
                  break;
               }

               next = current - 1L;
            } while (!this.compareAndSet(current, next));
         } else {
            this.reportError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
         }

      }
   }
}
