/*
 * Drains an iterator into a downstream sink, either ignoring demand or honoring a requested count
 * held in the inherited atomic counter. Both loops pull a value, reject nulls with an error, emit
 * the value, then call hasNext and complete when it is false. The cancelled flag is re-checked
 * after each step that runs outside code. Iterator exceptions go through throwIfFatal and are
 * otherwise delivered as onError, which ends emission.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorSubscription2 extends IteratorSubscription {
   private static final long serialVersionUID = -6022804456014692607L;
   public final SubscriberSink downstream;

   public IteratorSubscription2(SubscriberSink downstream, Iterator iterator) {
      super(iterator);
      this.downstream = downstream;
   }

   @Override
   public final void emitUnbounded() {
      // Each pass calls next before hasNext, so the iterator must have an element on entry.
      Iterator iterator = this.iterator;
      SubscriberSink downstream = this.downstream;

      // The cancelled flag is re-read after next and after onNext, because either call may run
      // code that cancels.
      while(!this.cancelled) {
         Object value;
         try {
            value = iterator.next();
         } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            downstream.onError(e);
            return;
         }

         if (this.cancelled) {
            return;
         }

         // A null item ends the stream with an error instead of being emitted.
         if (value == null) {
            downstream.onError(new NullPointerException("Iterator.next() returned a null value"));
            return;
         }

         downstream.onNext(value);
         if (this.cancelled) {
            return;
         }

         boolean hasNext;
         try {
            hasNext = iterator.hasNext();
         } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            downstream.onError(e);
            return;
         }

         // Completion is signaled only if no cancellation arrived during hasNext; either way the
         // method returns.
         if (!hasNext) {
            if (!this.cancelled) {
               downstream.onComplete();
            }

            return;
         }
      }
   }

   @Override
   public final void emitBounded(long requested) {
      Iterator iterator = this.iterator;
      SubscriberSink downstream = this.downstream;

      // Counts the items sent in this round against requested.
      long emitted = 0L;
      while(true) {
         while(emitted != requested) {
            if (this.cancelled) {
               return;
            }

            Object value;
            try {
               value = iterator.next();
            } catch (Throwable e) {
               FatalErrors.throwIfFatal(e);
               downstream.onError(e);
               return;
            }

            if (this.cancelled) {
               return;
            }

            if (value == null) {
               downstream.onError(new NullPointerException("Iterator.next() returned a null value"));
               return;
            }

            downstream.onNext(value);
            if (this.cancelled) {
               return;
            }

            boolean hasNext;
            try {
               hasNext = iterator.hasNext();
            } catch (Throwable e) {
               FatalErrors.throwIfFatal(e);
               downstream.onError(e);
               return;
            }

            if (!hasNext) {
               if (!this.cancelled) {
                  downstream.onComplete();
               }

               return;
            }

            ++emitted;
         }

         // When the round's quota is used up, re-read the counter. If more was requested
         // meanwhile, keep going toward the larger value without resetting emitted.
         requested = this.get();
         if (emitted == requested) {
            // Otherwise subtract what was emitted: zero ends the method, any other result starts a
            // new round. With requested 3, after 3 emits the counter still reads 3, so
            // addAndGet(-3) gives 0 and the method returns. Had the counter risen to 5, emission
            // would continue until emitted reached 5.
            requested = this.addAndGet(-emitted);
            if (requested == 0L) {
               return;
            }
            emitted = 0L;
         }
      }
   }
}
