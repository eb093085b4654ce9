/*
 * Single that subscribes to its source at most once and replays the one result to every observer,
 * whether it arrived early or late. Observers live in a copy-on-write array that is swapped by
 * compare-and-set. A terminal signal stores the result, swaps in TERMINATED, and delivers to each
 * observer whose flag is not set. Observers that arrive afterwards get the stored result directly.
 */
package unnamed;

import io.reactivex.Single;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleCache extends Single implements ResultObserver {
   /**
    * EMPTY and TERMINATED are distinct zero-length arrays compared by identity. Only TERMINATED
    * marks a finished cache, even though both are empty.
    */
   public static final CacheDisposable[] EMPTY = new CacheDisposable[0];
   public static final CacheDisposable[] TERMINATED = new CacheDisposable[0];
   public Object value;
   public Throwable error;
   public final Single source;
   public final AtomicInteger wip;
   public final AtomicReference subscribers;

   @Override
   public final void subscribeActual(ResultObserver observer) {
      CacheDisposable disposable = new CacheDisposable(observer, this);
      // The observer gets its disposable before it is registered, so it can opt out before any
      // signal.
      observer.onSubscribe(disposable);

      CacheDisposable[] current;
      CacheDisposable[] next;
      do {
         // On a lost compare-and-set, the loop rebuilds the one-larger array from a fresh
         // snapshot. For example, two observers become three, with the new one last.
         current = (CacheDisposable[])this.subscribers.get();
         if (current == TERMINATED) {
            Throwable error = this.error;
            // The error is checked first; the stored value is delivered only when no error is
            // stored.
            if (error != null) {
               observer.onError(error);
            } else {
               observer.onSuccess(this.value);
            }

            return;
         }

         int length = current.length;
         next = new CacheDisposable[length + 1];
         System.arraycopy(current, 0, next, 0, length);
         next[length] = disposable;
      } while(!this.subscribers.compareAndSet(current, next));

      // If get() is already true (the flag the terminal loops skip on), the entry is removed again
      // so the array does not keep it.
      if (disposable.get()) {
         this.removeSubscriber(disposable);
      }

      // only the first subscriber subscribes to the source
      if (this.wip.getAndIncrement() == 0) {
         this.source.subscribe(this);
      }

   }

   @Override
   public final void onError(Throwable error) {
      // The result is stored before the swap to TERMINATED, so a subscriber that then sees
      // TERMINATED can read it. onSuccess follows the same order.
      this.error = error;
      CacheDisposable[] observers = (CacheDisposable[])this.subscribers.getAndSet(TERMINATED);
      int count = observers.length;

      for(int index = 0; index < count; ++index) {
         CacheDisposable observer = observers[index];
         if (!observer.get()) {
            observer.downstream.onError(error);
         }
      }

   }

   @Override
   public final void onSubscribe(Disposable2 disposable) {
   }

   @Override
   public final void onSuccess(Object value) {
      this.value = value;
      CacheDisposable[] observers = (CacheDisposable[])this.subscribers.getAndSet(TERMINATED);
      int count = observers.length;

      for(int index = 0; index < count; ++index) {
         CacheDisposable observer = observers[index];
         if (!observer.get()) {
            observer.downstream.onSuccess(value);
         }
      }

   }

   public final void removeSubscriber(CacheDisposable disposable) {
      CacheDisposable[] current;
      int length;
      do {
         length = (current = (CacheDisposable[])this.subscribers.get()).length;
         // An empty snapshot, whether EMPTY or TERMINATED, leaves nothing to remove, so TERMINATED
         // stays in place.
         if (length == 0) {
            break;
         }

         int found = -1;

         for(int index = 0; index < length; ++index) {
            if (current[index] == disposable) {
               found = index;
               break;
            }
         }

         if (found < 0) {
            break;
         }

         CacheDisposable[] next;
         // Removing the only entry reuses EMPTY. Otherwise the two copies skip the found slot:
         // removing index 1 of 3 copies slot 0, then moves slot 2 into position 1.
         if (length == 1) {
            next = EMPTY;
         } else {
            next = new CacheDisposable[length - 1];
            System.arraycopy(current, 0, next, 0, found);
            System.arraycopy(current, found + 1, next, found, length - found - 1);
         }

         if (this.subscribers.compareAndSet(current, next)) {
            break;
         }
      } while(true);

   }

   public SingleCache(Single source) {
      this.source = source;
      this.wip = new AtomicInteger();
      this.subscribers = new AtomicReference(EMPTY);
   }
}
