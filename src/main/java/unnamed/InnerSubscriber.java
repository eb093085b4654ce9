/*
 * Receives one inner source's events on behalf of a SwitchingObserver and hands them to the
 * parent's drain. Each instance carries the index it was created with, and every signal is acted
 * on only while that index still equals parent.currentIndex, so events from a replaced source do
 * not reach the queue. The AtomicReference itself holds the upstream Disposable, set once in
 * onSubscribe.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber extends AtomicReference implements Observer {
   private static final long serialVersionUID = 3837284832786408377L;
   public final long index;
   /**
    * Volatile, like queue, so that a drain running on another thread sees the flag and the queue
    * once they are set.
    */
   public volatile boolean done;
   public final int prefetch;
   public final SwitchingObserver parent;
   public volatile FusedQueue queue;

   public InnerSubscriber(SwitchingObserver parent, long index, int prefetch) {
      this.parent = parent;
      this.index = index;
      this.prefetch = prefetch;
   }

   @Override
   public final void onComplete() {
      long index = this.index;
      SwitchingObserver parent = this.parent;
      if (index == parent.currentIndex) {
         this.done = true;
         parent.drain();
      }

   }

   @Override
   public final void onError(Throwable error) {
      SwitchingObserver parent = this.parent;
      if (this.index == parent.currentIndex) {
         ErrorHolder errors = parent.errors;
         if (ExceptionHelper.addThrowable(errors, error)) {
            parent.upstream.dispose();
            parent.done = true;
            this.done = true;
            parent.drain();
            return;
         }
      }

      // Errors from a stale inner source, or ones that could not be recorded, go to the global handler
      ErrorPlugins.onError(error);
   }

   @Override
   public final void onNext(Object value) {
      long index = this.index;
      SwitchingObserver parent = this.parent;
      if (index == parent.currentIndex) {
         if (value != null) {
            this.queue.offer(value);
         }

         parent.drain();
      }

   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (DisposableHelper.setOnce(this, disposable)) {
         if (disposable instanceof CombinedStreamInterface) {
            FuseableQueue fuseable = (CombinedStreamInterface)disposable;
            // 1: synchronous fusion, 2: asynchronous fusion
            int mode = fuseable.map(7);
            // In synchronous mode the queue already holds every item, so this inner is marked done
            // and drained at once.
            if (mode == 1) {
               this.queue = fuseable;
               this.done = true;
               this.parent.drain();
               return;
            }

            if (mode == 2) {
               this.queue = fuseable;
               return;
            }
         }

         // Without fusion, items from onNext are buffered in a queue sized by prefetch.
         this.queue = new BufferQueue(this.prefetch);
      }

   }
}
