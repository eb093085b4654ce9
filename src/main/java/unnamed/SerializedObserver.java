/*
 * Wraps a downstream Observer2 so its onNext, onError and onComplete run one at a time, even when
 * signals arrive from several threads. A caller that finds emitting false under the lock becomes
 * the emitter and calls downstream directly. Other callers append to the shared LinkedBuffer
 * queue, which the emitter empties in drainLoop before giving up the role. Once done is set under
 * the lock, later signals are dropped.
 */
package unnamed;

public final class SerializedObserver implements Observer2, Disposable2 {
   public final Observer2 downstream;
   public boolean emitting;
   /**
    * done is volatile so the unlocked fast-path checks see a terminal state. Each check is
    * repeated under the lock before acting.
    */
   public volatile boolean done;
   public LinkedBuffer queue;
   public Disposable2 upstream;

   public SerializedObserver(Observer2 downstream) {
      this.downstream = downstream;
   }

   public final void drainLoop() {
      while (true) {
         LinkedBuffer localQueue;
         synchronized (this) {
            // The whole pending queue is detached under the lock and delivered outside it, so new
            // signals can queue while the downstream runs.
            localQueue = this.queue;
            if (localQueue == null) {
               this.emitting = false;
               return;
            }

            this.queue = null;
         }

         Observer2 downstream = this.downstream;
         // Each chunk holds 4 values; the slot after them links to the next chunk
         int capacity = 4;

         for (Object[] array = localQueue.head; array != null; array = (Object[])array[capacity]) {
            int i = 0;

            while (i < capacity) {
               Object val = array[i];
               if (val == null) {
                  break;
               }

               // A terminal marker ends the loop without clearing emitting, so nothing further is
               // emitted. Values queued after the marker are never delivered.
               if (val == NotificationLite.COMPLETE) {
                  downstream.onComplete();
                  return;
               }

               if (val instanceof ErrorNotification) {
                  downstream.onError(((ErrorNotification)val).error);
                  return;
               }

               downstream.onNext(val);
               ++i;
            }
         }
      }
   }

   @Override
   public final void dispose() {
      // Requires onSubscribe to have stored upstream first. Until then upstream is null.
      this.upstream.dispose();
   }

   @Override
   public final boolean isDisposed() {
      return this.upstream.isDisposed();
   }

   @Override
   public final void onComplete() {
      if (!this.done) {
         synchronized (this) {
            if (this.done) {
               return;
            }

            if (this.emitting) {
               // While another thread is emitting, completion is only queued. done stays false
               // here, and drainLoop delivers onComplete when it reaches the marker.
               LinkedBuffer q = this.queue;
               LinkedBuffer q1 = q;
               if (q == null) {
                  q1 = new LinkedBuffer(0);
                  this.queue = q1;
               }

               q1.add(NotificationLite.COMPLETE);
               return;
            }

            this.done = true;
            this.emitting = true;
         }

         this.downstream.onComplete();
      }
   }

   @Override
   public final void onError(Throwable t) {
      if (this.done) {
         GlideConstants.reportUndeliverable(t);
      } else {
         boolean reportError;
         synchronized (this) {
            if (this.done) {
               reportError = true;
            } else {
               if (this.emitting) {
                  this.done = true;
                  LinkedBuffer q = this.queue;
                  LinkedBuffer q1 = q;
                  if (q == null) {
                     q1 = new LinkedBuffer(0);
                     this.queue = q1;
                  }

                  // The error is written into the first slot of the first chunk. drainLoop meets
                  // it before any queued value and stops there, so queued values are dropped.
                  q1.head[0] = new ErrorNotification(t);
                  return;
               }

               this.done = true;
               this.emitting = true;
               reportError = false;
            }
         }

         if (reportError) {
            GlideConstants.reportUndeliverable(t);
         } else {
            this.downstream.onError(t);
         }
      }
   }

   @Override
   public final void onNext(Object t) {
      if (!this.done) {
         if (t == null) {
            // A null value is turned into an error instead of being forwarded. Upstream is
            // disposed first, before the error is delivered.
            this.upstream.dispose();
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
         } else {
            synchronized (this) {
               if (this.done) {
                  return;
               }

               if (this.emitting) {
                  LinkedBuffer q = this.queue;
                  LinkedBuffer q1 = q;
                  if (q == null) {
                     q1 = new LinkedBuffer(0);
                     this.queue = q1;
                  }

                  q1.add(t);
                  return;
               }

               this.emitting = true;
            }

            this.downstream.onNext(t);
            // After delivering its own value, the emitter drains whatever other callers queued in
            // the meantime.
            this.drainLoop();
         }
      }
   }

   @Override
   public final void onSubscribe(Disposable2 d) {
      if (DisposableHelper.validate(this.upstream, d)) {
         this.upstream = d;
         this.downstream.onSubscribe(this);
      }
   }
}
